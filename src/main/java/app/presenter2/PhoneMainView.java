/*
 * Callbacks through which the main-screen presenter and CheckLicenseTask report release notes,
 * version support and license outcomes; onLicenseFailed and onLicenseCheckFailed come from
 * different license paths.
 */
package app.presenter2;

import app.base.BaseView;
import com.velberio.minishop.dto.CheckLincenseResultDto;
import com.velberio.minishop.dto.releasenotes.Version;

public interface PhoneMainView extends BaseView {
    public void showReleaseNotes(Version version);
    public void onNoUpdateNeeded();
    public void onVersionTooOld();
    public void onLicenseChecked(CheckLincenseResultDto result);
    public void onLicenseFailed();
    public void onLicenseCheckFailed();
}
