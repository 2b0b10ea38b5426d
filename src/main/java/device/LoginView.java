/*
 * Callbacks through which the login presenter reports back to the screen: fetched codes, login and
 * device-registration results, errors, an unsupported version, and where to navigate next.
 */
package device;

import com.velberio.minishop.dto.AuthenResultDto;
import com.velberio.minishop.dto.LoginResultDto;

import app.base.BaseView;

public interface LoginView extends BaseView {
    void showError(Throwable throwable);

    void showLoginResult(LoginResultDto loginResultDto);

    void showLoginFailure();

    void showAuthenResult(AuthenResultDto authenResultDto);

    void showNotLoggedIn();

    void showUnsupportedVersion();

    void navigateToHome();

    void navigateToSetup();

    void showFetchedCode(String code);

    void showDeviceRegistered();
}
