/*
 * Connects the login screen to use cases and Firebase. Each action either dispatches a use case
 * with an anonymous callback that turns the result into LoginView calls, or reads state directly.
 * Store login runs in two stages: a fresh Firebase ID token is fetched first, and only on success
 * is it packed into device info and sent to the store-login use case. Sync actions delegate
 * straight to SyncServiceManager. checkLoginState chooses between not-logged-in, home and setup
 * from the Firebase user plus values read from PreferenceStore.
 */
package device;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.dto.DeviceInfoDto;
import com.velberio.minishop.dto.LoginRequestDto;
import com.velberio.minishop.dto.StoreInfoDto;
import com.velberio.minishop.exceptions.SMUnSupportApplicationVersionException;
import com.velberio.minishop.phone.commons.WeakRefPresenter;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import app.auth.AuthenticateUseCase;
import auth.FetchCodeUseCase;
import app.auth.LoginToStoreUseCase;
import app.base.BasePresenter;
import app.base.ErrorResponse;
import app.sync.SyncServiceManager;
import app.util3.DeviceInfoHelper;
import app.util3.PreferenceStore;

public class LoginPresenter extends WeakRefPresenter<LoginView> implements LoginActions {
    /**
     * Use cases are created once per presenter and reused for every dispatch; this one is built
     * with the application context.
     */
    AuthenticateUseCase registerDeviceTask= new AuthenticateUseCase(MyApp.Companion.getContext());

    FetchCodeUseCase fetchCodeTask= new FetchCodeUseCase();

    LoginToStoreUseCase authTask= new LoginToStoreUseCase();

    public LoginPresenter(LoginView view) {
        super(view);
    }

    @Override
    public void fetchCode(){
        // The request takes no arguments; the code comes back in the response and is handed to the
        // view as is.
        dispatch(fetchCodeTask, new FetchCodeUseCase.FetchCodeRequest(), new BasePresenter.Callback<FetchCodeUseCase.FetchCodeResponse>(){

            @Override
            public void onError(ErrorResponse err) {
                getView().showError(err.getThrowable());
            }

            @Override
            public void onSuccess(FetchCodeUseCase.FetchCodeResponse response) {
                getView().showFetchedCode(response.getCode());
            }
        });
    }


    @Override
    public void loginWithStore(StoreInfoDto storeInfoDto){
        // Without a signed-in Firebase user there is no token to send, so the call returns without
        // telling the view anything.
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if(user == null)
            return;
        // Passing true makes Firebase refresh the ID token instead of returning a cached one, so
        // the login request carries a current token.
        Task<GetTokenResult> tokenResultTask= user.getIdToken(true);
        tokenResultTask
                .addOnSuccessListener(new OnSuccessListener< GetTokenResult>() {
                    @Override
                    public void onSuccess(GetTokenResult getTokenResult) {
                        LoginRequestDto loginRequestDto= new LoginRequestDto();
                        // The token becomes part of the device info, and the store's alias id
                        // selects the store; the StoreInfoDto itself is sent alongside in the
                        // request.
                        loginRequestDto.deviceInfo = DeviceInfoHelper.createDeviceInfo(getTokenResult.getToken());
                        loginRequestDto.storeAliasId = storeInfoDto.aliasId;
                        dispatch(authTask, new LoginToStoreUseCase.LoginToStoreRequest(loginRequestDto, storeInfoDto), new BasePresenter.Callback<LoginToStoreUseCase.LoginToStoreResponse>(){

                            @Override
                            public void onError(ErrorResponse err) {
                                // An unsupported-version error gets its own view call; every other
                                // error falls back to the generic login failure.
                                if(err.getThrowable() instanceof SMUnSupportApplicationVersionException){
                                    getView().showUnsupportedVersion();
                                }else {
                                    getView().showLoginFailure();
                                }
                            }

                            @Override
                            public void onSuccess(LoginToStoreUseCase.LoginToStoreResponse response) {
                                handleLoginResult(response);
                            }

                            void handleLoginResult(LoginToStoreUseCase.LoginToStoreResponse response){
                                getView().showLoginResult(response.getLoginResult());
                            }
                        });

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failed token refresh is reported to the view the same way as a failed
                        // store login.
                        getView().showLoginFailure();
                    }
                });
    }

    @Override
    public int getStatus(){
        // Starts a full sync of all tables and returns whatever int SyncServiceManager hands back.
        return SyncServiceManager.startFullSyncAllTables();
    }

    @Override
    public void enableFlag(){
        // Runs an incremental sync, passing true to SyncServiceManager.
        SyncServiceManager.runIncrementalSync(true);
    }

    @Override
    public void registerDevice(DeviceInfoDto deviceInfoDto){
        dispatch(registerDeviceTask, new AuthenticateUseCase.AuthenticateRequest(deviceInfoDto), new BasePresenter.Callback<AuthenticateUseCase.AuthenticateResponse>(){

            @Override
            public void onError(ErrorResponse err) {
                getView().hideLoading();
                getView().showDeviceRegistered();
            }

            @Override
            public void onSuccess(AuthenticateUseCase.AuthenticateResponse response) {
                handleAuthenResult(response);
            }

            void handleAuthenResult(AuthenticateUseCase.AuthenticateResponse response){
                // Loading is hidden before the result is shown, and the error path hides it too.
                getView().hideLoading();
                getView().showAuthenResult(response.getAuthenResult());
            }
        });
    }

    @Override
    public void checkLoginState(){
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Context context= MyApp.getContext();
        // Any of three conditions counts as not logged in: no Firebase user, a saved sync stage of
        // 0, or no stored backend token; the checks short-circuit in that order.
        if (user == null
                || PreferenceStore.getInstance().getSyncStage(MyApp.getContext()) == 0
                || PreferenceStore.getInstance().readBackendToken(context) == null) {
            getView().showNotLoggedIn();
        } else {
            // Once logged in, stage 6 leads to setup and every other stage leads home; for
            // example, a stored stage of 3 navigates home.
            if(PreferenceStore.getInstance().getSyncStage(context) != 6) {
                getView().navigateToHome();
            }
            else {
                getView().navigateToSetup();
            }
        }
    }
}
