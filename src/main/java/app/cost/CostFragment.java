/*
 * Shows a paged list of cost entries filtered by cost type, with a slide-in panel where cost types
 * are added, renamed, selected and deleted. loadCostTypes fills the panel with a synthetic "all"
 * entry of id -1 first, and selecting an entry calls loadCosts, which resets paging and shows the
 * first 100 rows. The scroll listener's load-more callback then appends pages of 100 while
 * hasMoreCosts holds. selectedCostTypeId is shared by both lists and by the add-cost dialogs. A
 * row's popup menu sets selectedCost, which later drives deletion, signing and image attachment,
 * with picked images arriving through onActivityResult.
 */
package app.cost;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.EndlessScrollListener;
import com.velberio.minishop.adapter.SelectableModelAdapter;
import com.velberio.minishop.domain.dbobjects.AttachFileObject;
import com.velberio.minishop.domain.dbobjects.CostTypeObject;
import com.velberio.minishop.domain.dbobjects.ViewCostDetailObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.uicomponent.DrawView;

import app.dao.GenericDao;
import app.dao.QueryDao;
import app.dao.factory.AttachFileDaoFactory;
import app.dao.factory.CostDetailDaoProvider;
import app.dao.factory.CostTypeDaoFactory;
import app.dao.factory.ViewCostDetailDaoFactory;
import app.dialog.AddCostDialog;
import app.dialog.SignatureDialog;
import app.dialog2.AlertMessageDialog;
import app.dialog2.CostDetailDialog;
import app.dialog2.TextInputDialog;
import access.PermissionKey;
import access.PermissionLevel;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.DateUtils;
import app.util3.ImageUtils;
import app.util3.NumberFormatUtils;
import app.util3.PermissionHelper;
import app.util3.SessionManager;
import app.util3.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CostFragment extends PhoneBaseFragment {
    /**
     * Dimming layer behind the options panel; its visibility is the only test toggleOptions and
     * handleKeyDown use to decide whether the panel is open.
     */
    LinearLayout overlayLayout;
    /**
     * Signature canvas kept while a storage permission request is pending; the request-code 100
     * branch of onRequestPermissionsResult saves its bitmap under pendingImageId and clears it.
     */
    DrawView drawView;
    long pendingImageId;
    /**
     * -1 means "all types"; any value of 0 or below is refused by delete and rename.
     */
    long selectedCostTypeId = -1;
    /**
     * Set only by a row's popup menu, so attach, sign and delete act on the row whose menu was
     * opened last.
     */
    ViewCostDetailObject selectedCost = null;
    /**
     * Zero-based page index; load-more reads from offset page * 100, so page 2 fetches rows 200 to
     * 299.
     */
    int page = 0;

    /**
     * Shared by every list reload; its load-more callback is installed in onCreateView, and
     * loadCosts attaches it to the list each time.
     */
    EndlessScrollListener scrollListener = new EndlessScrollListener();
    /**
     * Handles delete and select events from the cost-type panel's adapter.
     */
    SelectableModelAdapter.ItemActionListener costTypeListener = new SelectableModelAdapter.ItemActionListener() {
        @Override
        public void onDelete(final long costTypeId) {
            // Ids of 0 or below, including the synthetic "all" entry with -1, are refused with a
            // toast.
            if (costTypeId <= 0) {
                Toast.makeText(phoneActivity, R.string.cannot_delete_system_cost_type, Toast.LENGTH_SHORT).show();
                return;
            }
            QueryDao viewDao = CostDetailDaoProvider.getDao(phoneActivity);

            try {
                // Fetches at most 100 active details, only to learn whether any exist for this
                // type.
                ArrayList<ViewCostDetailObject> costDetails = viewDao.findActiveObjectsByField("CostTypeId", costTypeId, 100);
                if (costDetails != null && costDetails.size() > 0) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(phoneActivity);
                    alertBuilder.setMessage(R.string.cost_type_contain_cost_detail);
                    alertBuilder.setTitle(R.string.warning);
                    alertBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    // Reassigns the type's details to the default type before deleting the type,
                    // then falls back to "all" because the deleted id can no longer be selected.
                    alertBuilder.setPositiveButton(R.string.move_all, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CostDetailDaoProvider.getDao(phoneActivity).moveAllCostDetailToDefaultCostType(costTypeId);
                            CostTypeDaoFactory.getDao(phoneActivity).permanentDelete(costTypeId);
                            selectedCostTypeId = -1;
                            loadCostTypes();
                        }
                    });
                    // Removes the type's details along with the type, then resets the selection to
                    // "all" the same way.
                    alertBuilder.setNeutralButton(R.string.delete_all, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CostDetailDaoProvider.getDao(phoneActivity).deleteCostDetailBelongToCostType(costTypeId);
                            CostTypeDaoFactory.getDao(phoneActivity).permanentDelete(costTypeId);
                            selectedCostTypeId = -1;
                            loadCostTypes();
                        }
                    });
                    alertBuilder.show();
                } else {
                    // With no details attached, the type is deleted at once without asking.
                    CostTypeDaoFactory.getDao(phoneActivity).permanentDelete(costTypeId);
                    selectedCostTypeId = -1;
                    loadCostTypes();
                }
            } catch (IllegalArgumentException e) {
                AppLog.verbose("minishop", e.getMessage(), e);
            } catch (NoSuchFieldException e) {
                AppLog.verbose("minishop", e.getMessage(), e);
            } catch (IllegalAccessException e) {
                AppLog.verbose("minishop", e.getMessage(), e);
            }
        }

        @Override
        public void onSelect(long costTypeId) {
            // Selection happens while the panel is open, so toggleOptions here closes it after the
            // list reloads.
            selectedCostTypeId = costTypeId;
            loadCosts(costTypeId);
            toggleOptions();
        }

    };

    /**
     * True when the last fetch returned a full page of 100; for example, exactly 100 rows triggers
     * one more fetch, which may come back empty and clear the flag.
     */
    private boolean hasMoreCosts = false;
    private int scrollCount = 0;

    private void showOptions() {
        rootView.findViewById(R.id.phone_cost_optionsLayout).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.phone_cost_overlay).setVisibility(View.VISIBLE);
    }


    /**
     * Starts the camera or gallery picker for the chosen menu item; onActivityResult tells the two
     * results apart by the same AppSettings values used as request codes here.
     */
    private PopupMenu.OnMenuItemClickListener imageMenuListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.camera:
                    // The capture intent starts only when the helper reports the permission as
                    // held; otherwise a toast is shown and nothing is launched.
                    if (PermissionHelper.requestPermissionIfNeeded(getActivity(), Manifest.permission.CAMERA, 101)) {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, AppSettings.barcodeLengthMax);
                    } else
                        Toast.makeText(getActivity(), R.string.denied_permission_dialog_message, Toast.LENGTH_LONG).show();
                    break;
                case R.id.gallery:
                    boolean hasPermission = true;
                    // Below API 16 the storage permission is not checked and counts as held.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        hasPermission = PermissionHelper.requestPermissionIfNeeded(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 100);
                    }
                    if (hasPermission) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, AppSettings.barcodeLengthMin);
                    } else
                        Toast.makeText(getActivity(), R.string.denied_permission_dialog_message, Toast.LENGTH_LONG).show();
                    break;
            }
            // Returns false for every item.
            return false;
        }
    };

    /**
     * Popup anchored on the tapped view, offering camera or gallery through imageMenuListener.
     */
    private void showImageMenu(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_upload_image, popup.getMenu());
        popup.setOnMenuItemClickListener(imageMenuListener);
        popup.show();
    }

    private void addCostType(View view) {
        TextInputDialog inputDialog = new TextInputDialog(phoneActivity, R.string.enter_cost_type_name);
        inputDialog.setListener(new TextInputDialog.TextInputListener() {
            @Override
            public void onTextEntered(String text) {
                // Rejects null or an exactly empty string; the text is stored as entered, without
                // trimming.
                if (text == null || text.equals("")) {
                    Toast.makeText(phoneActivity, R.string.cost_type_cannot_be_blank, Toast.LENGTH_LONG).show();
                    return;
                }
                GenericDao dao = CostTypeDaoFactory.getDao(phoneActivity);
                CostTypeObject costType = new CostTypeObject();
                costType.Name = text;
                // Falls back to user id 1 when no session user is signed in.
                costType.createdBy = SessionManager.getCurrentUser() == null ? 1 : SessionManager.getCurrentUser().UserId;

                try {
                    // The new row's id becomes the selection, so the reload below highlights it.
                    long id = dao.insert(costType);
                    selectedCostTypeId = id;
                    loadCostTypes();
                } catch (IllegalArgumentException | IllegalAccessException
                        | IOException e) {
                    AppLog.error("minishop", e.getMessage(), e);
                }
            }
        });
        inputDialog.show();
    }

    private void editCostType(View view) {
        // Ids of 0 or below, including "all" at -1, cannot be renamed.
        if (selectedCostTypeId <= 0) {
            Toast.makeText(phoneActivity, R.string.cannot_delete_system_cost_type, Toast.LENGTH_SHORT).show();
            return;
        }
        TextInputDialog inputDialog = new TextInputDialog(phoneActivity, R.string.enter_cost_type_name);
        inputDialog.setListener(new TextInputDialog.TextInputListener() {
            @Override
            public void onTextEntered(String text) {
                if (text == null || text.trim().equals("")) {
                    Toast.makeText(phoneActivity, R.string.cost_type_cannot_be_blank, Toast.LENGTH_SHORT).show();
                    return;
                }
                GenericDao dao = CostTypeDaoFactory.getDao(phoneActivity);

                // The name is trimmed before saving. The emptiness check above runs on the
                // trimmed text.
                dao.updateField(selectedCostTypeId, "Name", text.trim());
                // Reloads the panel so the new name shows.
                loadCostTypes();
            }
        });

        inputDialog.show();

    }

    private void hideOptions() {
        rootView.findViewById(R.id.phone_cost_optionsLayout).setVisibility(View.GONE);
        overlayLayout.setVisibility(View.GONE);
    }

    /**
     * Sets the title, resets paging and replaces the list adapter with the first page of up to 100
     * rows for the given type, or for all types when the id is negative.
     */
    private void loadCosts(long costTypeId) {
        selectedCostTypeId = costTypeId;
        QueryDao viewCostDao = ViewCostDetailDaoFactory.create(phoneActivity);

        try {

            // Negative ids select every type, so the title reads "all" instead of a type name.
            if (costTypeId < 0) {
                String title = phoneActivity.getText(R.string.cost_type) + ": " + phoneActivity.getText(R.string.all);
                ((TextView) rootView.findViewById(R.id.phone_cost_title)).setText(title);
            } else {
                CostTypeObject costType = CostTypeDaoFactory.getDao(phoneActivity).getById(costTypeId);
                // If no type has this id, the title is left as it was.
                if (costType != null) {
                    String title = phoneActivity.getText(R.string.cost_type) + ": " + costType.Name;
                    ((TextView) rootView.findViewById(R.id.phone_cost_title)).setText(title);
                }
            }
            // Reset before fetching so the next load-more starts at offset 100.
            page = 0;
            ArrayList<ViewCostDetailObject> list;
            if (costTypeId >= 0)
                list = viewCostDao.findActiveObjectsByField("CostTypeId", costTypeId, 0, 100);
            else
                list = viewCostDao.getAllWithLimitation(0, 100);
            // A full page of 100 means more rows may follow; 99 or fewer ends paging.
            if (list.size() < 100)
                hasMoreCosts = false;
            else
                hasMoreCosts = true;
            // A new adapter replaces the previous list, dropping any pages appended by load-more.
            CostAdapter adapter = new CostAdapter(phoneActivity, list);


            ListView lstCost = rootView.findViewById(R.id.phone_cost_lstCost);
            lstCost.setAdapter(adapter);
            lstCost.setOnScrollListener(scrollListener);
        } catch (IllegalArgumentException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        } catch (NoSuchFieldException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        } catch (IllegalAccessException e) {
            AppLog.verbose("minishop", e.getMessage(), e);
        }
    }

    /**
     * Rebuilds the cost-type panel and highlights selectedCostTypeId in it.
     */
    private void loadCostTypes() {
        ListView lstCostType = rootView.findViewById(R.id.fragment_cost_lstCostType);
        QueryDao costDao = CostTypeDaoFactory.getDao(phoneActivity);
        try {
            ArrayList<CostTypeObject> costs = costDao.getAll(true);
            CostTypeObject allCost = new CostTypeObject();
            allCost.CostTypeId = -1;
            allCost.Name = phoneActivity.getText(R.string.all).toString();
            // Inserted at index 0 so "all", with id -1, is always the first row.
            costs.add(0, allCost);
            SelectableModelAdapter<CostTypeObject> costSelector;
            costSelector = new SelectableModelAdapter<CostTypeObject>(phoneActivity, costs);
            costSelector.setListener(costTypeListener);
            costSelector.setShowConfirm(false);

            lstCostType.setAdapter(costSelector);
            // Applied after setAdapter so the highlight belongs to the adapter now shown.
            costSelector.setSelectedId(selectedCostTypeId);

        } catch (NoSuchFieldException e) {
            AppLog.error(e);
        } catch (IllegalArgumentException e) {
            AppLog.error(e);
        } catch (IllegalAccessException e) {
            AppLog.error(e);
        }

    }

    /**
     * Decides by the overlay's visibility alone.
     */
    private void toggleOptions() {
        if (overlayLayout.getVisibility() == View.GONE)
            showOptions();
        else hideOptions();
    }

    @Override
    public boolean handleKeyDown(int keycode, KeyEvent e) {
        // Consumes the key only to close an open panel; otherwise returns false so the host
        // handles it.
        if (overlayLayout.getVisibility() == View.VISIBLE) {
            hideOptions();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery result: the picked image is scaled to fit the _64sdp dimension before it is
        // stored.
        if (requestCode == AppSettings.barcodeLengthMin) {
            if (resultCode == Activity.RESULT_OK) {
                Uri imgUri = data.getData();
                Bitmap bitmap;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imgUri);
                    Bitmap scaledBitmap = ImageUtils.scaleToFit(bitmap, getResources().getDimensionPixelSize(R.dimen._64sdp));

                    // Storage permission is checked again; if it is not held now, this image is
                    // not stored, because the code-100 result handler only saves a pending
                    // signature.
                    boolean hasPermission = PermissionHelper.requestPermissionIfNeeded(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 100);

                    if (hasPermission) {
                        // No row menu has been opened, so there is no cost to attach the image to.
                        if (selectedCost == null) return;
                        GenericDao attachFileDao = AttachFileDaoFactory.getDao();
                        AttachFileObject attachFile = new AttachFileObject();
                        attachFile.LinkOject = "COST";
                        attachFile.ElementId = selectedCost.Id;

                        // The record is inserted first to get its id, which then names the file,
                        // so id 42 gives "42.png"; ids of 0 or below store nothing.
                        long id = attachFileDao.insert(attachFile);
                        if (id > 0) {
                            attachFile.FileName = Long.toString(id) + ".png";
                            attachFileDao.updateField(id, "FileName", attachFile.FileName);
                            ImageUtils.saveFullImage(scaledBitmap, id);
                        }
                    }

                } catch (IOException e) {
                    AppLog.error("minishop", e.getMessage(), e);
                    Toast.makeText(getActivity(), "Could not attach image", Toast.LENGTH_LONG).show();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        // Camera result: the thumbnail in the "data" extra is scaled to fit _200sdp and stored the
        // same way as a gallery image.
        if (requestCode == AppSettings.barcodeLengthMax) {
            if (resultCode == Activity.RESULT_OK) {
                Bitmap bitMap;
                try {
                    bitMap = ImageUtils.scaleToFit((Bitmap) data.getExtras().get("data"),
                            getResources().getDimensionPixelSize(R.dimen._200sdp));

                    // Camera permission is checked again before storing.
                    boolean hasPermission = PermissionHelper.requestPermissionIfNeeded(getActivity(), Manifest.permission.CAMERA, 101);

                    if (hasPermission) {
                        if (selectedCost == null) return;
                        GenericDao attachFileDao = AttachFileDaoFactory.getDao();
                        AttachFileObject attachFile = new AttachFileObject();
                        attachFile.LinkOject = "COST";
                        attachFile.ElementId = selectedCost.Id;

                        long id = attachFileDao.insert(attachFile);
                        if (id > 0) {
                            attachFile.FileName = Long.toString(id) + ".png";
                            attachFileDao.updateField(id, "FileName", attachFile.FileName);
                            ImageUtils.saveFullImage(bitMap, id);
                        }
                    }
                } catch (Exception e) {
                    // Every exception in this branch, including a missing extra, is only logged.
                    AppLog.error("minishop", e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Turns the options menu off when the fragment attaches.
        setHasOptionsMenu(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Menu items are added only while the side menu is closed.
        if (phoneActivity.getSideMenu().isOpen() == false)
            inflater.inflate(R.menu.menu_phone_cost, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Installed before inflation; load-more fetches the next page of 100 for the current
        // selection and appends it to the existing adapter.
        scrollListener.setLoadMoreListener(new EndlessScrollListener.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                {
                    // The last page was short, so no more rows are fetched.
                    if (hasMoreCosts == false)
                        return;
                    // The page is advanced before the fetch, so the first load-more after
                    // loadCosts reads offset 100.
                    page++;
                    QueryDao queryDao = ViewCostDetailDaoFactory.create(phoneActivity);
                    try {
                        ArrayList<ViewCostDetailObject> list;
                        if (selectedCostTypeId >= 0)
                            list = queryDao.findActiveObjectsByField("CostTypeId", selectedCostTypeId, page * 100, 100);
                        else
                            list = queryDao.getAllWithLimitation(page * 100, 100);
                        ListView listView = rootView.findViewById(R.id.phone_cost_lstCost);
                        // Relies on loadCosts having set a CostAdapter on this list.
                        CostAdapter adapter = (CostAdapter) listView.getAdapter();
                        adapter.addAll(list);

                        adapter.notifyDataSetChanged();
                        // Same rule as in loadCosts: only a full page of 100 keeps paging on.
                        if (list.size() >= 100)
                            hasMoreCosts = true;
                        else
                            hasMoreCosts = false;
                    } catch (NoSuchFieldException e) {
                        AppLog.error(e);
                    } catch (IllegalArgumentException e) {
                        AppLog.error(e);
                    } catch (IllegalAccessException e) {
                        AppLog.error(e);
                    }
                }
            }
        });

        View view = inflater.inflate(R.layout.fragment_cost, container, false);
        // rootView must be set here, before any load, since all view lookups in this fragment go
        // through it.
        rootView = view;


        view.findViewById(R.id.fragment_cost_btnAddCostType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCostType(v);
            }
        });
        view.findViewById(R.id.fragment_cost_btnEditCostType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                editCostType(clickedView);
            }
        });
        view.findViewById(R.id.phone_cost_toggle_menu).setOnLongClickListener(longClickListener);
        view.findViewById(R.id.phone_cost_toggle_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshMainScreen();
            }
        });
        view.findViewById(R.id.menu_phone_cost_list).setOnLongClickListener(longClickListener);
        view.findViewById(R.id.menu_phone_cost_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens or closes the panel and refreshes the type list each time.
                toggleOptions();
                loadCostTypes();
            }
        });

        view.findViewById(R.id.menu_phone_cost_addCost).setOnLongClickListener(longClickListener);
        view.findViewById(R.id.menu_phone_cost_addCost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current type id, and the list is reloaded for that type
                // once a cost is added.
                AddCostDialog addCostDialog = new AddCostDialog(phoneActivity, selectedCostTypeId);
                addCostDialog.setListener(new AddCostDialog.CostAddedListener() {
                    @Override
                    public void onCostAdded() {
                        loadCosts(selectedCostTypeId);
                    }
                });
                addCostDialog.showDialog();
            }
        });

        // Must be assigned before toggleOptions, hideOptions or handleKeyDown run, as all three
        // read it.
        overlayLayout = view.findViewById(R.id.phone_cost_overlay);
        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOptions();
            }
        });


        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Mirrors the on-screen buttons, but the list item only toggles the panel and does not
        // reload the types.
        if (item.getItemId() == R.id.menu_phone_cost_list) {
            toggleOptions();
        } else if (item.getItemId() == R.id.menu_phone_cost_addCost) {
            AddCostDialog addCostDialog = new AddCostDialog(phoneActivity, selectedCostTypeId);
            addCostDialog.setListener(new AddCostDialog.CostAddedListener() {
                @Override
                public void onCostAdded() {
                    loadCosts(selectedCostTypeId);
                }
            });
            addCostDialog.showDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 100 is handled; a grant saves the pending signature thumbnail and
        // clears drawView, and a denial shows an alert.
        switch (requestCode) {
            case 100: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (drawView != null) {
                        ImageUtils.saveThumbnail(drawView.getBitmap(), pendingImageId);
                        drawView = null;
                    }
                } else {
                    AlertMessageDialog alert = new AlertMessageDialog(getActivity(), R.string.denied_permission_dialog_title, R.string.denied_permission_dialog_message);
                    alert.show();

                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows all costs and resets selectedCostTypeId to -1 as a side effect of
        // loadCosts.
        loadCosts(-1);
    }

    @Override
    protected String getScreenClass() {
        return "FragmentCost";
    }

    /**
     * Binds cost rows and tags each row with its cost so the click and menu listeners can read it
     * back.
     */
    class CostAdapter extends ArrayAdapter<ViewCostDetailObject> {
        ArrayList<ViewCostDetailObject> costs;
        LayoutInflater inflater;

        PermissionLevel historyPermission = SessionManager.getPermission(PermissionKey.EDIT_HISTORY_COST);

        public CostAdapter(Activity context, ArrayList<ViewCostDetailObject> costDetails) {
            super(context, R.layout.list_item_cost, costDetails);
            // ArrayAdapter keeps the list it is given, so addAll in load-more grows this same
            // list, and getView can index costs directly.
            this.costs = costDetails;
            this.inflater = context.getLayoutInflater();
        }

        View.OnClickListener editListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's tag, set in getView, supplies the cost to edit; the list reloads after
                // an update.
                ViewCostDetailObject model = (ViewCostDetailObject) v.getTag();
                CostDetailDialog costDetailDialog = new CostDetailDialog(phoneActivity, model);
                costDetailDialog.setUpdateListener(new CostDetailDialog.OnCostUpdatedListener() {
                    @Override
                    public void onUpdated() {
                        loadCosts(selectedCostTypeId);
                    }
                });
                costDetailDialog.show();
            }
        };

        View.OnClickListener deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The clicked view's parent row carries the cost as its tag.
                    LinearLayout parent = (LinearLayout) v.getParent();
                    ViewCostDetailObject model = (ViewCostDetailObject) parent.getTag();

                    GenericDao dao = CostDetailDaoProvider.getDao(getContext());
                    // The signature thumbnail and every attachment file are removed before the
                    // cost is deactivated; any exception is logged and the list is not reloaded.
                    ImageUtils.deleteThumbnail(model.SignId);
                    ArrayList<AttachFileObject> attachFiles = AttachFileDaoFactory.getDao().getCostAttachFiles(model.Id);
                    if (attachFiles != null) {
                        for (AttachFileObject attachFileObject : attachFiles) {
                            String filePath = AppSettings.attachmentDir + "/" + attachFileObject.FileName;
                            File file = new File(filePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                    dao.deactivateById(model.Id);
                    loadCosts(selectedCostTypeId);
                } catch (Exception e) {
                    AppLog.verbose("minishop", e.getMessage(), e);
                }
            }
        };

        View.OnClickListener menuListener = new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                PopupMenu popup = new PopupMenu(phoneActivity, v);
                LinearLayout parent = (LinearLayout) v.getParent();
                // Records the row's cost before the menu opens, so later actions use this row.
                selectedCost = (ViewCostDetailObject) parent.getTag();
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_phone_cost_item, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {

                            case R.id.menu_phone_cost_item_delete:
                                AlertDialog.Builder builder = new AlertDialog.Builder(phoneActivity);
                                builder.setTitle(phoneActivity.getText(R.string.dialog_confirm_delete_title));
                                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deactivation is allowed only when no user is signed in
                                        // or the user id is 1; anyone else gets a toast.
                                        if (SessionManager.getCurrentUser() != null
                                                && SessionManager.getCurrentUser().UserId != 1) {
                                            Toast.makeText(phoneActivity, "This user doesn't have permission to delete cost", Toast.LENGTH_LONG).show();
                                        } else {
                                            CostDetailDaoProvider.getDao(phoneActivity).deactivateById(selectedCost.Id);
                                            loadCosts(selectedCostTypeId);
                                        }
                                    }
                                });

                                builder.show();
                                break;

                            case R.id.menu_phone_cost_item_sign:
                                SignatureDialog signatureDialog = new SignatureDialog(phoneActivity, selectedCost);
                                signatureDialog.show();
                                signatureDialog.setOnSignedListener(new SignatureDialog.OnSignedListener() {

                                    @Override
                                    public void onSigned(DrawView drawView, long imageId) {
                                        CostFragment.this.drawView = drawView;
                                        pendingImageId = imageId;
                                        // If the permission is not held yet, drawView and
                                        // pendingImageId stay set for the code-100 permission
                                        // result to save.
                                        boolean hasPermission = PermissionHelper.requestPermissionIfNeeded(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 100);
                                        if (hasPermission) {
                                            ImageUtils.saveThumbnail(CostFragment.this.drawView.getBitmap(), pendingImageId);
                                            CostFragment.this.drawView = null;
                                            loadCostTypes();
                                        }
                                    }
                                });
                                break;

                            case R.id.menu_phone_cost_item_attach:
                                // The image menu is anchored on the row icon that was tapped.
                                showImageMenu(v);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        };

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LinearLayout rowView;
            if (convertView == null) {
                // New rows get the edit listener once; recycled rows keep it.
                rowView = (LinearLayout) inflater.inflate(R.layout.list_item_cost, null);
                rowView.setOnClickListener(editListener);
            } else {
                rowView = (LinearLayout) convertView;
            }

            ViewUtils.setRippleBackground(rowView);

            ViewCostDetailObject cost = costs.get(position);

            ((TextView) rowView.findViewById(R.id.list_item_cost_bottomText)).setText(NumberFormatUtils.formatNumber(cost.Value));
            ((TextView) rowView.findViewById(R.id.list_item_cost_topText)).setText(DateUtils.formatDateMillis(cost.createdDate * 1000L) + " - " + cost.UserName);

            // Listener and tag are reset on every bind so a recycled row points at the cost it now
            // shows.
            rowView.findViewById(R.id.list_item_cost_image).setOnClickListener(menuListener);
            rowView.setTag(cost);
            return rowView;
        }

    }
}
