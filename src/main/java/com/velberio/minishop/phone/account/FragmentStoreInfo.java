/*
 * Screen for editing the current store's name, phone, address, website and logo, and the signed-in
 * user's name, phone and avatar. Store data is loaded and saved through StoreInfoPresenter, which
 * calls back showStoreInfo and onStoreInfoUpdated. The user profile is read and written directly
 * under firebase_users/<uid> in the Firebase Realtime Database. Tapping the avatar or the logo
 * records that view in targetImageView and offers camera or gallery; onActivityResult then shows
 * the picked bitmap, and uploadImage sends it to Firebase Storage and writes the download URL to
 * the profile or the store info, depending on the tapped view. onCreateView runs initFirebase
 * before initData because the loaders read currentUser and databaseRef.
 */
package com.velberio.minishop.phone.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.velberio.minishop.R;
import com.velberio.minishop.dto.StoreInfoDto;
import com.velberio.minishop.firebase.model.User;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.api.minishop.StoreApi;
import app.chat.FileStorage;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.AppUtils;
import app.util3.PermissionHelper;
import app.util3.PreferenceStore;

/**
 * Serves as the presenter's StoreInfoView; the presenter is created with this fragment during
 * field initialization.
 */
public class FragmentStoreInfo extends PhoneBaseFragment implements StoreInfoView {
    @BindView(R.id.phone_setting_companyInfo_edtName)
    EditText  companyNameEditText;
    @BindView(R.id.phone_setting_companyInfo_edtPhone)
    EditText companyPhoneEditText;
    @BindView(R.id.phone_setting_companyInfo_edtAddress)
    EditText companyAddressEditText;
    @BindView(R.id.phone_setting_companyInfo_edtWebUrl)
    EditText companyWebUrlEditText;
    @BindView(R.id.fragment_store_info_btnUpdateStore)
    Button updateCompanyInfoButton;
    @BindView(R.id.edt_account_name)
    EditText accountNameEditText;
    @BindView(R.id.edt_account_phone)
    EditText accountPhoneEditText;
    @BindView(R.id.edt_account_email)
    EditText accountEmailEditText;
    @BindView(R.id.img_avatar)
    CircleImageView avatarImg;
    @BindView(R.id.img_company) CircleImageView companyCircleImageView;

    /**
     * Image view the user last tapped, avatar or company logo; it is set before the picker opens
     * and read when the result and upload callbacks arrive, so it decides where an image goes.
     */
    private ImageView targetImageView;
    /**
     * Profile loaded from firebase_users; it stays null until that load finishes, and
     * updateAccount does nothing while it is null.
     */
    private User userProfile;

    /**
     * Last store info shown or built from the form; its logoUrl is carried into the next save.
     */
    private StoreInfoDto storeInfo;

    StoreInfoPresenter presenter = new StoreInfoPresenterImpl(this);

    /**
     * Copies the four company fields, untrimmed, into the existing storeInfo object, creating it
     * if absent, so an earlier logoUrl survives. The fields are written before the name check, so
     * an empty name still changes the object; the caller assigns the null result back to
     * storeInfo, which clears it.
     */
    private StoreInfoDto buildStoreInfoFromForm() {
        if(storeInfo==null) {
            storeInfo = new StoreInfoDto();
        }

        storeInfo.name=companyNameEditText.getText().toString();
        storeInfo.phoneNumber=companyPhoneEditText.getText().toString();
        storeInfo.address=companyAddressEditText.getText().toString();
        storeInfo.websiteUrl = companyWebUrlEditText.getText().toString();
        if(storeInfo.name.isEmpty()) {
            ((EditText)rootView.findViewById(R.id.inc_enter_store_info_storeName)).setError(getContext().getString(R.string.store_name_cannot_be_empty));
            return null;
        }
        return storeInfo;
    }

    /**
     * Shared by the avatar and company image popups; which image the result belongs to is decided
     * later by targetImageView, not here.
     */
    private PopupMenu.OnMenuItemClickListener menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.camera: {
                    // The camera intent starts only when requestPermissionIfNeeded returns true;
                    // otherwise a toast reports the denial.
                    if(PermissionHelper.requestPermissionIfNeeded(getActivity(), "android.permission.CAMERA",
                            101)) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Camera results use AppSettings.barcodeLengthMax and gallery results
                        // barcodeLengthMin as request codes; onActivityResult tells the two
                        // sources apart only by these values.
                        startActivityForResult(intent, AppSettings.barcodeLengthMax);
                    } else
                        Toast.makeText(getActivity(), R.string.denied_permission_dialog_message, Toast.LENGTH_LONG).show();
                    break;
                }
                case R.id.gallery: {
                    boolean isHasPermission = true;
                    // Below Jelly Bean the storage permission is not checked, because
                    // isHasPermission stays true and the gallery opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        isHasPermission = PermissionHelper.requestPermissionIfNeeded(getActivity(),
                                "android.permission.READ_EXTERNAL_STORAGE",
                                100);
                    if (isHasPermission) {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_GET_CONTENT);
                        i.setType("image/*");
                        startActivityForResult(i, AppSettings.barcodeLengthMin);
                    }
                    else
                        Toast.makeText(getActivity(), R.string.denied_permission_dialog_message, Toast.LENGTH_LONG).show();
                    break;
                }
            }

            // Returning false reports the click as not consumed.
            return false;
        }
    };

    /**
     * Records the avatar as the target before the popup shows, so the later image result is
     * uploaded as the user's avatar.
     */
    @OnClick void avatarOnClick(View view) {
        targetImageView= (ImageView) view;

        final PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_upload_image, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(menuItemClickListener);
        popupMenu.show();
    }

    @OnClick void backOnClick() {
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @OnClick void btnLogOutOnClick() {
        PhoneMain phoneActivity = (PhoneMain) getActivity();
        phoneActivity.logout();
    }

    /**
     * Same flow as avatarOnClick; because the target here is the company image, uploadImage treats
     * the result as the store logo.
     */
    @OnClick
    void companyImageOnClick(View view) {
        targetImageView= (ImageView) view;

        final PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_upload_image, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(menuItemClickListener);
        popupMenu.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery result: the full bitmap is loaded from the returned content URI, and the
        // permission is checked again before it is shown and uploaded; a read failure is only
        // logged.
        if (requestCode == AppSettings.barcodeLengthMin) {
            if (resultCode == getActivity().RESULT_OK) {
                Uri selectedImageUri = data.getData();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImageUri);
                    if (PermissionHelper.requestPermissionIfNeeded(getActivity(), "android.permission.READ_EXTERNAL_STORAGE", 100)) {
                        targetImageView.setImageBitmap(bitmap);
                        uploadImage(bitmap);
                    }
                }
                catch (IOException ex) {
                    AppLog.error("GALLERY_PICK", ex.getMessage());
                }
            }
        }
        // Camera result: the bitmap comes from the "data" extra, which ACTION_IMAGE_CAPTURE fills
        // with a small thumbnail when no output URI is given; any exception here is logged and
        // nothing is uploaded.
        if (requestCode == AppSettings.barcodeLengthMax) {
            if (resultCode == getActivity().RESULT_OK) {
                try {
                    Bundle extras = data.getExtras();
                    Bitmap bitmap = (Bitmap)extras.get("data");
                    if (PermissionHelper.requestPermissionIfNeeded(getActivity(), "android.permission.CAMERA", 101)) {
                        targetImageView.setImageBitmap(bitmap);
                        uploadImage(bitmap);
                    }
                }
                catch (Exception e) {
                    AppLog.error("CAMERA TAKEN", e.getMessage());
                }
            }
        }
    }

    /**
     * With no network this returns silently, so the new bitmap stays on screen but is not stored.
     */
    private void uploadImage(Bitmap bitmap) {
        if(!AppUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        showContent();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the whole bitmap becomes the
        // upload bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] b = outputStream.toByteArray();

        StorageReference ref;
        // The avatar goes to a per-user path keyed by the uid; any other target is treated as the
        // company logo.
        if(targetImageView.getId()==R.id.img_avatar) {
            ref = FileStorage.avatarRef(getContext(), currentUser.getUid());
        } else {
            ref = FileStorage.companyLogoRef(getContext());
        }

        UploadTask uploadTask = ref.putBytes(b);

        uploadTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                hideLoading();
                Toast.makeText(getContext(), R.string.upload_image_failed, Toast.LENGTH_LONG).show();
            }
        }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // The download URL is requested only after the upload succeeds; a failed or empty
                // result shows the failure toast and writes nothing.
                taskSnapshot.getStorage().getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(@NonNull Task<Uri> task) {
                        if (!task.isSuccessful() || task.getResult() == null) {
                            Toast.makeText(getContext(), R.string.upload_image_failed, Toast.LENGTH_LONG).show();
                            return;
                        }
                        String url = task.getResult().toString();
                        if(targetImageView.getId()== R.id.img_avatar){
                            // Only urlPhoto is written here. The cached userProfile is updated as
                            // well, because updateAccount writes the whole profile and would
                            // otherwise put the old URL back.
                            databaseRef.child("firebase_users").child(currentUser.getUid()).child("urlPhoto").setValue(url);
                            if (userProfile != null) {
                                userProfile.urlPhoto = url;
                            }
                        } else {
                            // The logo is saved together with the current form values; an empty
                            // store name stops here, so the uploaded file remains in storage but
                            // no URL is recorded.
                            storeInfo = buildStoreInfoFromForm();
                            if (storeInfo == null) {
                                return;
                            }
                            storeInfo.logoUrl = url;

                            // Sets the global logo URL, hands the bitmap and the URL to StoreApi,
                            // then saves the whole store info through the presenter, which ends in
                            // onStoreInfoUpdated.
                            AppSettings.companyLogoUrl = url;
                            StoreApi.saveLogo(bitmap);
                            StoreApi.uploadLogo( getActivity(), url);
                            presenter.saveStoreInfo(storeInfo);
                        }
                    }
                });
                // Runs as soon as the URL request has started, before its result arrives.
                hideLoading();
            }
        });
    }

    /**
     * Both are set in initFirebase; currentUser is null when nobody is signed in, and
     * loadUserProfile returns early in that case.
     */
    private FirebaseUser currentUser;
    private DatabaseReference databaseRef;

    /**
     * Kept so that onDestroyView can release the ButterKnife bindings; the bound fields are null
     * afterwards.
     */
    private Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_info, container, false);
        // Binding comes first so the views exist before initData starts the loads whose callbacks
        // fill them.
        unbinder = ButterKnife.bind(this, view);

        initFirebase();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the profile callback checks each view
        // before using it.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays disabled until the store info has been loaded.
        updateCompanyInfoButton = view.findViewById(R.id.fragment_store_info_btnUpdateStore);
        updateCompanyInfoButton.setEnabled(false);
    }

    private void initFirebase() {
        databaseRef = FirebaseDatabase.getInstance().getReference();
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
    }
    /**
     * Starts the store info load and the profile load; neither waits for the other.
     */
    private void initData() {
        // load store info
        presenter.loadStoreInfo();
        // load account
        loadUserProfile();
    }

    /**
     * Reads firebase_users/<uid> once; the progress indicator is shown while waiting and dismissed
     * on both success and cancellation. A missing node leaves the account fields empty and
     * userProfile null.
     */
    private void loadUserProfile() {
        if (databaseRef == null || currentUser==null || currentUser.getUid()==null) {
            return;
        }
        AppUtils.showProgress(getActivity());
        databaseRef.child("firebase_users").child(currentUser.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                AppUtils.dismissProgress();
                if (dataSnapshot.getValue() != null) {
                    userProfile = dataSnapshot.getValue(User.class);
                    if (userProfile == null)
                        return;

                    // Each view is checked because the read can complete after onDestroyView has
                    // nulled the bindings.
                    if (accountNameEditText != null) {
                        accountNameEditText.setText(userProfile.fullname);
                    }
                    if (accountEmailEditText != null) {
                        accountEmailEditText.setText(userProfile.email);
                    }
                    if (accountPhoneEditText != null) {
                        accountPhoneEditText.setText(userProfile.phone);
                    }
                    if (userProfile.urlPhoto != null && !userProfile.urlPhoto.isEmpty()) {
                        if (avatarImg != null) {
                            // The avatar load is skipped when getActivity() returns null, since
                            // Glide needs an attached activity.
                            if(getActivity()!=null) {
                                Glide.with(getActivity()).load(userProfile.urlPhoto).into(avatarImg);
                            }
                        }
                    }
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                AppUtils.dismissProgress();
            }
        });
    }

    /**
     * A null dto is ignored, which leaves the update button disabled.
     */
    @Override
    public void showStoreInfo(StoreInfoDto dto) {
        if(dto==null) {
            return;
        }
        storeInfo = dto;

        updateCompanyInfoButton.setEnabled(true);
        companyAddressEditText.setText(dto.address);
        companyNameEditText.setText(dto.name);
        companyPhoneEditText.setText(dto.phoneNumber);
        companyWebUrlEditText.setText(dto.websiteUrl);
        // A locally saved logo file under AppSettings.logoDir takes priority. decodeFile returns
        // null when that file is missing, and only then is logoUrl loaded, unless it is null or
        // empty.
        Bitmap logoBitmap = BitmapFactory.decodeFile(AppSettings.logoDir+"/logo.jpg");
        if(logoBitmap!=null) {
            Glide.with(phoneActivity).load(logoBitmap).into(companyCircleImageView);
        } else {
            if(dto.logoUrl!=null&&!dto.logoUrl.equals("")) {
                Glide.with(phoneActivity).load(dto.logoUrl).into(companyCircleImageView);
            }
        }
        // Editing is only allowed when the current tenant is the signed-in user.
        String tenantId = PreferenceStore.getInstance().getCurrentTenantId(getContext());
        // The avatar and account fields stay editable; only the store controls are disabled,
        // including the logo image click.
        if(!tenantId.equals(currentUser.getUid())) {
            companyAddressEditText.setEnabled(false);
            companyNameEditText.setEnabled(false);
            companyPhoneEditText.setEnabled(false);
            companyWebUrlEditText.setEnabled(false);
            updateCompanyInfoButton.setEnabled(false);
            companyCircleImageView.setEnabled(false);
        }
    }

    /**
     * Copies name, address and phone into the AppSettings globals; the website URL is not copied
     * here, and the logo URL is set in uploadImage.
     */
    @Override
    public void onStoreInfoUpdated(StoreInfoDto dto) {
        AppSettings.companyAddress = dto.address;
        AppSettings.companyName = dto.name;
        AppSettings.companyPhone = dto.phoneNumber;
        Toast.makeText(getActivity(), R.string.update_store_success, Toast.LENGTH_SHORT).show();
    }
    /*
    * CLICK LISTENERS.
    * */
    @OnClick void updateAccount() {
        // Does nothing until loadUserProfile has filled userProfile.
        if (userProfile == null)
            return;

        // Values are read through rootView rather than the bound fields; only the name and phone
        // are changed, and the email entered is not stored.
        String fullname = ((EditText) rootView.findViewById(R.id.edt_account_name)).getText().toString();
        ((EditText) rootView.findViewById(R.id.edt_account_email)).getText().toString();
        String phone = ((EditText) rootView.findViewById(R.id.edt_account_phone)).getText().toString();

        // Unlike the store name, the account name is not trimmed, so a name made only of spaces is
        // accepted.
        if (fullname.equals("")) {
            ((EditText) rootView.findViewById(R.id.edt_account_name)).setError(getString(R.string.error_field_required));
            return;
        }

        userProfile.fullname = fullname;
        userProfile.phone = phone;

        // setValue replaces the whole node with userProfile, so every field loaded earlier,
        // urlPhoto included, is written back.
        databaseRef.child("firebase_users").child(currentUser.getUid()).setValue(userProfile, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                // Showing a toast can throw once the fragment is detached; such errors are logged
                // instead of escaping the callback.
                try {
                    if (databaseError != null) {
                        Toast.makeText(getActivity(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    Toast.makeText(getActivity(), R.string.update_success, Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    AppLog.error(e);
                }
            }
        });
    }

    /**
     * Trims the four fields, so a name of only spaces such as "  " becomes empty and is rejected
     * with an error on the name field.
     */
    @OnClick
    void updateCompany() {
        String address = companyAddressEditText.getText().toString().trim();
        String name = companyNameEditText.getText().toString().trim();
        String phone = companyPhoneEditText.getText().toString().trim();
        String webUrl = companyWebUrlEditText.getText().toString().trim();

        if(name.isEmpty()) {
            ((EditText)rootView.findViewById(R.id.phone_setting_companyInfo_edtName)).setError(getContext().getString(R.string.store_name_cannot_be_empty));
            return;
        }

        // A new dto replaces storeInfo; only logoUrl is carried over from the previous one, so a
        // saved logo is kept.
        final StoreInfoDto dto = new StoreInfoDto();
        if (storeInfo != null) {
            dto.logoUrl = storeInfo.logoUrl;
        }
        storeInfo = dto;
        dto.address = address;
        dto.name = name;
        dto.websiteUrl = webUrl;
        dto.phoneNumber = phone;

        // The dto goes to the presenter, whose save ends in onStoreInfoUpdated. It is also passed
        // straight to StoreApi.updateStoreInfo, whose callback shows the success toast; errors
        // from that call are ignored.
        presenter.saveStoreInfo(dto);

        StoreApi.updateStoreInfo(getContext(),storeInfo, new StoreApi.UpdateCallback(){

            @Override
            public void onSuccess() {
                try{
                    Toast.makeText(getContext(), R.string.update_store_success, Toast.LENGTH_SHORT).show();
                }catch (Exception ex) {

                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Fixed name that this screen reports to its base class.
     */
    @Override
    protected String getScreenClass() {
        return "FragmentStoreInfo";
    }
}
