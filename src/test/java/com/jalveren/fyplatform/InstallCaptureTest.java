/*
 * Plays the game's installApk and capture native calls through JniComm.callNativeMethodAysc and
 * checks what Android is asked to start and the callNativeMethodAyscResp script sent back. An
 * install copies the given file to goldtoadfish.apk in external storage and opens the installer
 * through a FileProvider Uri, asking for permission first when it is missing. Capture starts the
 * camera or a picker, then the crop screen, and sends the cropped file's path; empty or cancelled
 * results send nothing.
 */
package com.jalveren.fyplatform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.jalveren.fyplatform.jni.JniComm;
import com.jalveren.fyplatform.utils.FileUtils;
import com.soundcloud.android.crop.CropImageActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

public class InstallCaptureTest extends GameTestBase {
    /**
     * awaitScript matches on this prefix, and the tests then compare the full text.
     */
    private static final String INSTALL_REPLY = "callNativeMethodAyscResp(installApk";

    /**
     * FileProvider keeps each authority's roots, and Robolectric the install permission, for the
     * life of the process; each test starts with new app folders and no install permission.
     */
    @Before
    public void freshInstallState() throws Exception {
        // installWithPermission turns this back on; the other tests go through the permission
        // request.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection opens it before the cached roots are cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The next activity started for a result, past any permission requests. */
    private ShadowActivity.IntentForResult nextStarted() {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Robolectric records each permission request as a started activity whose action contains
        // REQUEST_PERMISSIONS, so those are skipped.
        while (started.intent.getAction() != null && started.intent.getAction().contains("REQUEST_PERMISSIONS")) {
            started = shadowOf(activity).getNextStartedActivityForResult();
        }
        return started;
    }

    private String apk() throws Exception {
        File source = new File(activity.getCacheDir(), "update.apk");
        // Four fixed bytes are enough, since the test only compares the copy with them byte for
        // byte.
        Files.write(source.toPath(), new byte[]{'P', 'K', 3, 4});
        return "{\"apkPath\":\"" + source.getAbsolutePath() + "\"}";
    }

    private void assertInstalled() throws Exception {
        File copy = new File(FileUtils.getStoragePath() + "goldtoadfish.apk");
        assertArrayEquals(new byte[]{'P', 'K', 3, 4}, Files.readAllBytes(copy.toPath()));
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer gets a content Uri under the app's FileProvider authority, not a file Uri.
        assertEquals("content", installer.getData().getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", installer.getData().getAuthority());
        assertEquals(INSTALL_REPLY + ",{\"result\":0})", awaitScript(INSTALL_REPLY));
    }

    @Test
    public void installWithPermission() throws Exception {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        JniComm.callNativeMethodAysc("installApk", apk());
        assertInstalled();

        // Clearing the first reply keeps awaitScript from matching it again.
        Cocos2dxJavascriptJavaBridge.clearScripts();
        JniComm.callNativeMethodAysc("installApk", "{\"apkPath\":\"/no/such.apk\"}");
        // A path with no file behind it answers with result 1.
        assertEquals(INSTALL_REPLY + ",{\"result\":1})", awaitScript(INSTALL_REPLY));
    }

    @Test
    public void installAsksForPermissionThenGoesOn() throws Exception {
        JniComm.callNativeMethodAysc("installApk", apk());
        // Without install permission the call asks for it with request code 60000 instead of
        // installing.
        assertEquals(60000, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Dropping what was started so far leaves the installer as the next activity
        // assertInstalled reads.
        shadowOf(activity).clearNextStartedActivities();
        // The install permission is set before the answer arrives, so the flow that resumes can
        // install.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        assertInstalled();
    }

    @Test
    public void installDeniedOpensUnknownSourcesThenGoesOn() throws Exception {
        JniComm.callNativeMethodAysc("installApk", apk());
        answerPermissions(PackageManager.PERMISSION_DENIED);
        // Denying brings up a dialog; its negative button is the one tapped here.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work the click posted, which starts the settings screen.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // Coming back from that screen with the permission now set resumes the install.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertInstalled();
    }

    @Test
    public void cameraCaptureIsCroppedAndSent() throws Exception {
        JniComm.callNativeMethodAysc("capture", "{\"type\":\"camera\"}");
        // The camera path asks for CAMERA first, with request code 900000.
        assertEquals(900000, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Past that request, the camera is started for TAKE_PHOTO_REQUEST_CODE.
        ShadowActivity.IntentForResult camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(AppActivity.TAKE_PHOTO_REQUEST_CODE, camera.requestCode);
        File temp = new File(activity.getExternalFilesDir(null), "egamecity_cap_temp.jpg");
        // The photo is meant to land in egamecity_cap_temp.jpg in the external files dir, as
        // FYPhotoManager asks.
        assertEquals(Uri.fromFile(temp), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // A real 40 by 30 JPEG is written where the camera would have put it, so the crop screen
        // has an image to load.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(temp)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries no Intent; the app goes on from the file.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = nextStarted();
        // The crop screen is started with request code 6709 and the temp photo as its input.
        assertEquals(6709, crop.requestCode);
        assertEquals(Uri.fromFile(temp), crop.intent.getData());

        // The crop library's own screen crops the photo when the player taps done.
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropScreen.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        // The main looper is idled for up to 15 seconds until the crop screen is finishing.
        long end = System.currentTimeMillis() + 15000;
        while (!cropScreen.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The crop is written to egamecity_cap_crop.jpg beside the temp photo.
        File cropped = new File(activity.getExternalFilesDir(null), "egamecity_cap_crop.jpg");
        assertTrue(cropped.length() > 0);
        // The crop screen's result code and Intent are handed to the game activity as Android
        // would hand them.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        assertEquals("callNativeMethodAyscResp(capture,{\"imagePath\":\"" + cropped.getPath() + "\"})",
                awaitScript("callNativeMethodAyscResp(capture"));
    }

    @Test
    public void pickedImageIsCroppedAndCancelsSendNothing() {
        JniComm.callNativeMethodAysc("capture", "{\"type\":\"album\"}");
        ShadowActivity.IntentForResult pick = nextStarted();
        // The album type opens the picker with request code 9162.
        assertEquals(9162, pick.requestCode);
        Uri picked = Uri.parse("content://media/external/images/1");
        // The picked content Uri becomes the crop screen's input.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = nextStarted();
        assertEquals(6709, crop.requestCode);
        assertEquals(picked, crop.intent.getData());

        // The listener is called directly: a pick result with no Uri, a cancel under code 1 and a
        // cancelled crop each return false.
        assertFalse(activity.listener.onActivityResult(9162, Activity.RESULT_OK, new Intent()));
        assertFalse(activity.listener.onActivityResult(1, Activity.RESULT_CANCELED, null));
        assertFalse(activity.listener.onActivityResult(6709, Activity.RESULT_CANCELED, null));
        // None of these results reached the game as a capture reply.
        assertTrue(scripts().stream().noneMatch(s -> s.startsWith("callNativeMethodAyscResp(capture")));
    }
}
