package com.cyrevan.naren;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.http.NetworkParam;
import com.cyrevan.naren.http.RequestStarter;
import com.cyrevan.naren.http.RequestType;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.param.EditPhotoParam;
import com.cyrevan.naren.response.PhotoListResponse;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;
import com.cyrevan.naren.view.profile.MyProfileInfoActivity;
import com.cyrevan.naren.view.profile.photo.PhotoCommonActivity;
import com.cyrevan.naren.view.profile.photo.PhotoTabActivity;
import com.cyrevan.naren.view.profile.photo.ShowBigPicActivity;
import com.cyrevan.naren.view.profile.photo.ViewPagerActivity;
import com.cyrevan.naren.view.sociality.OtherPeopleInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import static com.cyrevan.naren.StandIn.follow;
import static com.cyrevan.naren.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photo albums from the app's start against the stand-in server: own album upload (gallery and
 * camera), the HR album tabs, the pager's lock/unlock/delete as another user sees them, the empty
 * album and the full-screen picture. Counts are taken relative to what a user already has.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoJobsTest {

    /** Where a picked picture comes from. */
    private static final String GALLERY = "gallery", GALLERY_FILE = "gallery file", CAMERA = "camera";

    private static int picks = 0;

    @Test
    public void uploadFromGalleryAndCameraThenAlbumListsThem() throws Exception {
        MainTabViewPagerActivity main = start("13800138000", "abc12345");
        PhotoCommonActivity album = openOwnAlbum(main, PhotoCommonActivity.class);
        GridView grid = grid(album);
        int before = count(grid);

        pick(album, grid, GALLERY);
        waitFor(() -> count(grid) == before + 1);
        pick(album, grid, CAMERA);
        waitFor(() -> count(grid) == before + 2);
        // The newest photo sits just before the "+" tile and shows the picture the server serves.
        waitFor(() -> picture(grid, before).getDrawable() != null);
    }

    @Test
    public void hrAlbumTabsUploadToEither() throws Exception {
        MainTabViewPagerActivity main = start("13900000001", "hr410553");
        PhotoTabActivity tabs = openOwnAlbum(main, PhotoTabActivity.class);
        String[] sources = {GALLERY_FILE, CAMERA};
        for (int i = 0; i < 2; i++) {
            GridView grid = (GridView) tabs.getSupportFragmentManager().getFragments().get(i).getView()
                    .findViewById(R.id.gridPhoto);
            waitFor(() -> grid.getAdapter() != null);
            int before = count(grid);
            pick(tabs, grid, sources[i]);
            waitFor(() -> count(grid) == before + 1);
        }
    }

    @Test
    public void lockUnlockAndDeleteChangeWhatAnotherUserSees() throws Exception {
        // The owner uploads two photos, swipes to the second in the pager and makes it
        // enterprise-only.
        MainTabViewPagerActivity main = start("13800138001", "def67890");
        PhotoCommonActivity album = openOwnAlbum(main, PhotoCommonActivity.class);
        GridView grid = grid(album);
        int start = count(grid);
        pick(album, grid, GALLERY);
        waitFor(() -> count(grid) == start + 1);
        pick(album, grid, GALLERY);
        waitFor(() -> count(grid) == start + 2);
        int photos = count(grid) - 1, second = photos - 1, first = photos - 2;
        ViewPagerActivity pager = openPager(album, grid, first);
        assertEquals((first + 1) + "/" + photos, text(pager, R.id.txtTitle));
        ((ViewPager) pager.findViewById(R.id.view_pager)).setCurrentItem(second);
        assertEquals(photos + "/" + photos, text(pager, R.id.txtTitle));
        edit(pager, R.id.noLL, "企业可见");
        waitFor(() -> pager.findViewById(R.id.pic_lock_buttom).getVisibility() == View.VISIBLE);

        // Another (not enterprise) user sees the lock instead of that picture, the other one as is.
        ActivityController<PhotoCommonActivity> other = openAlbumOf("13800138000", "abc12345", "100002");
        GridView otherGrid = grid(other.get());
        assertEquals(photos, count(otherGrid));
        waitFor(() -> picture(otherGrid, first).getDrawable() != null);
        assertNull(picture(otherGrid, second).getDrawable());
        other.pause().stop().destroy();

        // The owner makes it public again and deletes the first.
        StandIn.login("13800138001", "def67890");
        edit(pager, R.id.noLL, "全部可见");
        waitFor(() -> pager.findViewById(R.id.pic_lock_buttom).getVisibility() == View.GONE);
        ((ViewPager) pager.findViewById(R.id.view_pager)).setCurrentItem(first);
        edit(pager, R.id.isLL, "删除图片");
        waitFor(() -> count(grid) == photos);
        assertTrue(text(pager, R.id.txtTitle).endsWith("/" + (photos - 1)));

        // The other user now sees the one left, and its picture.
        GridView after = grid(openAlbumOf("13800138000", "abc12345", "100002").get());
        assertEquals(photos - 1, count(after));
        waitFor(() -> picture(after, photos - 2).getDrawable() != null);
    }

    @Test
    public void nonOwnerCannotDelete() throws Exception {
        MainTabViewPagerActivity main = start("13800138001", "def67890");
        PhotoCommonActivity album = openOwnAlbum(main, PhotoCommonActivity.class);
        GridView grid = grid(album);
        int start = count(grid);
        pick(album, grid, GALLERY);
        waitFor(() -> count(grid) == start + 1);

        PhotoCommonActivity other = openAlbumOf("13800138000", "abc12345", "100002").get();
        GridView otherGrid = grid(other);
        ViewPagerActivity pager = openPager(other, otherGrid, 0);
        assertEquals(View.GONE, pager.findViewById(R.id.llRightBtn).getVisibility());

        // Sent anyway, the server refuses it and the album, pulled to refresh, keeps the photo.
        PhotoListResponse shown = (PhotoListResponse) pager.getIntent().getSerializableExtra("picResponse");
        EditPhotoParam del = new EditPhotoParam();
        del.user_id = "100001";
        del.pictype = "self";
        del.dealtype = "del";
        del.picid = shown.pictures.get(0).pic_id;
        AtomicReference<NetworkParam> answer = new AtomicReference<>();
        RequestStarter.startRequest(del, RequestType.EDIT_PHOTO, new Handler(Looper.getMainLooper(), m -> {
            if (m.what == 1317) answer.set((NetworkParam) m.obj);
            return false;
        }), "", ApiUrl.URL_EDIT_PHOTO);
        waitFor(() -> answer.get() != null);
        assertNotEquals(0, answer.get().response.err_code);
        pull(other.findViewById(R.id.refresher));
        waitFor(() -> !((SwipeRefreshLayout) other.findViewById(R.id.refresher)).isRefreshing());
        assertEquals(shown.pictures.size(), count(otherGrid));
    }

    @Test
    public void emptyAlbumShowsItsEmptyState() throws Exception {
        // Own: each tab holds only the "+" tile, which offers the picker.
        MainTabViewPagerActivity main = start("13900000002", "hr410560");
        PhotoTabActivity tabs = openOwnAlbum(main, PhotoTabActivity.class);
        for (Fragment tab : tabs.getSupportFragmentManager().getFragments()) {
            GridView grid = (GridView) tab.getView().findViewById(R.id.gridPhoto);
            waitFor(() -> grid.getAdapter() != null);
            assertEquals(1, grid.getAdapter().getCount());
        }
        GridView first = (GridView) tabs.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.gridPhoto);
        first.performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Another user's: the album does not open and says why.
        StandIn.login("13800138000", "abc12345");
        OtherPeopleInfoActivity profile = profileOf("410560");
        profile.findViewById(R.id.album).performClick();
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertEquals("HR还没有上传照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullScreenShowsThePicture() throws Exception {
        MainTabViewPagerActivity main = start("13900000003", "boss410561");
        main.findViewById(R.id.rl_my_profile).performClick();
        MyProfileInfoActivity profile = follow(main, MyProfileInfoActivity.class);
        waitFor(() -> profile.findViewById(R.id.imgUserHead) != null);
        profile.findViewById(R.id.imgUserHead).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPickPhoto).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(picture(profile)));
        waitFor(() -> {
            profile.findViewById(R.id.iv_kenBurnsView).performClick();
            return shadowOf(profile).peekNextStartedActivity() != null;
        });
        ShowBigPicActivity big = follow(profile, ShowBigPicActivity.class);
        ImageView shown = (ImageView) ((ViewGroup) big.findViewById(R.id.viewPageLayout)).getChildAt(0);
        waitFor(() -> shown.getDrawable() != null);
    }

    // ---- help ----------------------------------------------------------------------------------

    /** Logs in and shows the main screen, its start-up intents drained. */
    private static MainTabViewPagerActivity start(String account, String password) throws Exception {
        StandIn.login(account, password);
        MainTabViewPagerActivity main = Robolectric.buildActivity(MainTabViewPagerActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop the login screen's and the main screen's own starts
        }
        return main;
    }

    /** The "me" tab's album entry. */
    private static <T extends Activity> T openOwnAlbum(MainTabViewPagerActivity main, Class<T> cls) throws Exception {
        main.findViewById(R.id.rl_my_photo).performClick();
        T album = follow(main, cls);
        if (album instanceof PhotoCommonActivity) {
            waitFor(() -> grid(album).getAdapter() != null);
        }
        return album;
    }

    /** Logs in as the viewer and opens userId's album from their profile. */
    private static ActivityController<PhotoCommonActivity> openAlbumOf(String account, String password, String userId)
            throws Exception {
        StandIn.login(account, password);
        OtherPeopleInfoActivity profile = profileOf(userId);
        profile.findViewById(R.id.album).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(PhotoCommonActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PhotoCommonActivity> album = Robolectric.buildActivity(PhotoCommonActivity.class, next).setup();
        waitFor(() -> grid(album.get()).getAdapter() != null);
        return album;
    }

    private static OtherPeopleInfoActivity profileOf(String userId) throws Exception {
        UserInfo user = new UserInfo();
        user.user_id = userId;
        Bundle extras = new Bundle();
        extras.putSerializable(UserInfo.TAG, user);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OtherPeopleInfoActivity.class)
                .putExtras(extras);
        OtherPeopleInfoActivity profile = Robolectric.buildActivity(OtherPeopleInfoActivity.class, intent).setup().get();
        waitFor(() -> profile.findViewById(R.id.people_headview_username) != null
                && text(profile, R.id.people_headview_username).length() > 0);
        while (shadowOf(profile).getNextStartedActivity() != null) {
            // drop earlier starts
        }
        return profile;
    }

    /**
     * Taps the "+" tile, then the dialog's camera or gallery button, and hands the result back as
     * Android does: the gallery an Intent with a content (or file) Uri, the camera no data after
     * writing into the Uri it was given.
     */
    private static void pick(Activity host, GridView grid, String source) throws Exception {
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(CAMERA.equals(source) ? R.id.btnTakePhoto : R.id.btnPickPhoto)
                .performClick();
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        if (CAMERA.equals(source)) {
            Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            shadowOf(host.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(jpeg()));
            shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, null);
        } else if (GALLERY.equals(source)) {
            shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(picture(host)));
        } else {
            File file = new File(host.getCacheDir(), "picked" + picks++ + ".jpg");
            Files.write(file.toPath(), jpeg());
            shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
    }

    /** A gallery content Uri with a picture behind it. */
    private static Uri picture(Activity host) {
        Uri uri = Uri.parse("content://media/external/images/media/" + (900 + picks++));
        shadowOf(host.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg()));
        return uri;
    }

    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40 * (picks % 6), 120, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Opens the pager's edit dialog and taps one of its buttons, checking its label. */
    private static void edit(ViewPagerActivity pager, int button, String label) {
        pager.findViewById(R.id.llRightBtn).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View tapped = dialog.findViewById(button);
        assertEquals(label, ((TextView) ((ViewGroup) tapped).getChildAt(0)).getText().toString());
        tapped.performClick();
    }

    /**
     * Taps a photo and opens the pager it starts. Android copies the extras when it starts an
     * activity, before the own album puts its "+" tile back into the list it sent; Robolectric
     * keeps the list itself, so the tile is taken off the pager's copy here.
     */
    private static ViewPagerActivity openPager(Activity album, GridView grid, int position) {
        grid.performItemClick(null, position, 0);
        Intent sent = shadowOf(album).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), sent.getComponent().getClassName());
        Bundle extras = sent.getExtras();
        if (!extras.getBoolean("isotherpeople")) {
            PhotoListResponse list = (PhotoListResponse) extras.getSerializable("picResponse");
            list = (PhotoListResponse) JSON.parseObject(JSON.toJSONString(list), PhotoListResponse.class);
            list.pictures.remove(list.pictures.size() - 1);
            sent.putExtra("picResponse", list);
        }
        return Robolectric.buildActivity(ViewPagerActivity.class, sent).setup().get();
    }

    private static GridView grid(Activity activity) {
        return (GridView) activity.findViewById(R.id.gridPhoto);
    }

    private static int count(GridView grid) {
        return grid.getAdapter() == null ? -1 : grid.getAdapter().getCount();
    }

    /** The picture view of the cell at position (laid out by the grid). */
    private static ImageView picture(GridView grid, int position) {
        grid.setSelection(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        return (ImageView) cell.findViewById(R.id.pic_avatar);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A downward drag on a pull-to-refresh layout. */
    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int k = 1; k <= 10; k++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, 100, 100 + k * 80, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 900, 0));
        assertTrue(((SwipeRefreshLayout) view).isRefreshing());
        // The layout asks for the reload when its indicator's animation ends; Robolectric draws
        // no frames, so that end is signalled here.
        try {
            java.lang.reflect.Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
            end.setAccessible(true);
            ((Animation.AnimationListener) end.get(view)).onAnimationEnd(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
