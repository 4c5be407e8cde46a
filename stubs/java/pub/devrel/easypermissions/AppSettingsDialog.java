/*
 * Stand-in for EasyPermissions (pub.devrel.easypermissions): the dialog that sends the user to this
 * app's system settings screen to turn on a permission denied for good.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    /** Request code of the settings screen opened by the positive button. */
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity mActivity;
    private final String mTitle;
    private final String mRationale;
    private final String mPositiveButton;
    private final String mNegativeButton;

    private AppSettingsDialog(Activity activity, String title, String rationale, String positiveButton,
                              String negativeButton) {
        mActivity = activity;
        mTitle = title;
        mRationale = rationale;
        mPositiveButton = positiveButton;
        mNegativeButton = negativeButton;
    }

    /** Shows the dialog; its positive button opens the app's details screen in the system settings. */
    public void show() {
        // Shows a plain AlertDialog on the calling activity, and Cancel only closes it, whereas
        // the library's settings dialog also hands a cancelled result with the request code to
        // onActivityResult.
        new AlertDialog.Builder(mActivity)
                .setCancelable(false)
                .setTitle(mTitle)
                .setMessage(mRationale)
                .setPositiveButton(mPositiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null));
                        mActivity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton(mNegativeButton, null)
                .show();
    }

    /**
     * Unlike the library's Builder, this one has no setTitle and no request-code setter, so the
     * title and DEFAULT_SETTINGS_REQ_CODE cannot be changed.
     */
    public static class Builder {

        private final Activity mActivity;
        private String mTitle = "需要权限";
        private String mRationale = "此功能需要的权限已被拒绝，请在设置中打开。";
        private String mPositiveButton;
        private String mNegativeButton;

        public Builder(Activity activity) {
            mActivity = activity;
            mPositiveButton = activity.getString(android.R.string.ok);
            mNegativeButton = activity.getString(android.R.string.cancel);
        }

        public Builder setRationale(String rationale) {
            mRationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            mPositiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            mNegativeButton = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(mActivity, mTitle, mRationale, mPositiveButton, mNegativeButton);
        }
    }
}
