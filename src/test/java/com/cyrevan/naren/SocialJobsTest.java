/*
 * Robolectric tests that drive the social screens along the routes a user takes: log in through
 * StandIn, build the main screen, tap rows and buttons, and build each screen the tap starts.
 * started and open drain the application's queue of started intents before a click, wait for the
 * next one, check its target class and build it; build keeps each ActivityController in
 * CONTROLLERS so close, resume and recreate can drive that screen's lifecycle later. The read
 * helpers collect names and texts from the laid-out rows of lists, and ChatMessageInfo items from
 * the chat adapter. StandIn.waitFor bridges the asynchronous requests to the server.
 */
package com.cyrevan.naren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevan.naren.config.ApiUrl;
import com.cyrevan.naren.model.ChatMessageInfo;
import com.cyrevan.naren.model.UserInfo;
import com.cyrevan.naren.receiver.MyPushMessageReceiver;
import com.cyrevan.naren.utils.AppPreferences;
import com.cyrevan.naren.view.frame.MainTabViewPagerActivity;
import com.cyrevan.naren.view.position.PositionDetailActivity;
import com.cyrevan.naren.view.profile.photo.PhotoCommonActivity;
import com.cyrevan.naren.view.profile.photo.ShowBigPicActivity;
import com.cyrevan.naren.view.sociality.ChatActivity;
import com.cyrevan.naren.view.sociality.ContactsFollowActivity;
import com.cyrevan.naren.view.sociality.MessageActivity;
import com.cyrevan.naren.view.sociality.OtherPeopleInfoActivity;
import com.cyrevan.naren.view.sociality.PeopleSimilarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Social jobs from the app's start against the stand-in server: another user's profile, contacts,
 * similar people, messages and chat. Seed users: 张三 100001 (13800138000), 李四 100002
 * (13800138001, follows 张三), HR 示例公司 410553 (mutual with 张三), HR 李经理 410560. Each test
 * undoes the follows and blocks it makes; its messages carry texts of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /**
     * Seed user ids used as follow and message targets; the server's message counts take the
     * sender id first and the receiver id second.
     */
    private static final String ZHANG = "100001";
    private static final String LI = "100002";

    // ---- jobs ----

    @Test
    public void contactsListFansFollowingAndFriendsAndOpenAProfileOrAChat() throws Exception {
        ContactsFollowActivity contacts = openContacts("13800138000", "abc12345");
        ListView fans = list(contacts, 0);
        assertEquals(Arrays.asList("李四", "示例公司"), names(fans));
        assertEquals(Arrays.asList("示例公司"), names(showTab(contacts, 1)));
        assertEquals(Arrays.asList("示例公司"), names(showTab(contacts, 2)));

        // The avatar inside a row opens the profile, while a tap on the row itself opens a chat
        // with that user.
        OtherPeopleInfoActivity profile = open(row(fans, "李四").findViewById(R.id.flAvatar), OtherPeopleInfoActivity.class);
        waitShown(profile, R.id.people_headview_username);
        assertEquals("李四", text(profile, R.id.people_headview_username));

        ChatActivity chat = open(row(fans, "示例公司"), ChatActivity.class);
        assertEquals("示例公司", title(chat));
    }

    @Test
    public void anotherUsersProfileShowsTheirDataAlbumAndBigHeadPhoto() throws Exception {
        // Head and self pictures are uploaded for user 100002, so the profile has a head photo to
        // show and an album to open.
        StandIn.login("13800138000", "abc12345");
        upload(LI, "head");
        upload(LI, "self");
        ContactsFollowActivity contacts = openContacts("13800138000", "abc12345");
        OtherPeopleInfoActivity profile = open(row(list(contacts, 0), "李四").findViewById(R.id.flAvatar),
                OtherPeopleInfoActivity.class);
        waitShown(profile, R.id.people_headview_username);
        assertEquals("广东-深圳", text(profile, R.id.people_headview_userlocation));
        assertEquals("13800138001", ((TextView) profile.findViewById(R.id.profileInfoMobileView)
                .findViewById(R.id.myprofileInfoviewCommonViewInfoOne)).getText().toString());
        View header = profile.findViewById(R.id.other_people_info_head_tab_main_ll);
        // The header's background becomes a BitmapDrawable only after the head photo was loaded
        // and processed.
        StandIn.waitFor(() -> header.getBackground() instanceof android.graphics.drawable.BitmapDrawable);   // blurred head

        Intent album = started(profile.findViewById(R.id.album));
        assertEquals(PhotoCommonActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(LI, ((UserInfo) album.getSerializableExtra(UserInfo.TAG)).user_id);
        Intent big = started(profile.findViewById(R.id.other_people_head));
        assertEquals(ShowBigPicActivity.class.getName(), big.getComponent().getClassName());
        // The big-photo screen gets a picture URL under /pic/ with the _standard suffix.
        assertTrue(big.getStringExtra("picture").matches("http://.*/pic/.*_standard"));

        ChatActivity chat = open(profile.findViewById(R.id.chat), ChatActivity.class);
        assertEquals("李四", title(chat));
    }

    @Test
    public void positionDetailsHrHeadOpensTheHrProfileWithTheirPositions() throws Exception {
        StandIn.login("13800138000", "abc12345");
        Bundle b = new Bundle();
        b.putString("PositionID", "1001");
        b.putString("from", "SearchPostion");
        b.putString("collected", "0");
        PositionDetailActivity detail = Robolectric.buildActivity(PositionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PositionDetailActivity.class).putExtras(b)).setup().get();
        StandIn.waitFor(() -> "示例公司".equals(text(detail, R.id.unit_name)));
        OtherPeopleInfoActivity hr = open(detail.findViewById(R.id.unit_name), OtherPeopleInfoActivity.class);
        View positions = hr.findViewById(R.id.otherPeopleHrInfomationView);   // the HR's positions list
        StandIn.waitFor(() -> texts(positions).contains("Java开发工程师"));
        assertEquals("示例公司", text(hr, R.id.people_headview_username));
        // The cancel-follow button shows because, per the seed, this HR and the user follow each
        // other.
        assertEquals(View.VISIBLE, hr.findViewById(R.id.cacle_attention).getVisibility());
    }

    @Test
    public void followThenUnfollowMovesAUserBetweenTheListsAndFriendsNeedBothWays() throws Exception {
        ContactsFollowActivity contacts = openContacts("13800138000", "abc12345");
        assertFalse(names(showTab(contacts, 1)).contains("李四"));
        assertFalse(names(showTab(contacts, 2)).contains("李四"));   // 李四 follows 张三 only
        OtherPeopleInfoActivity profile = open(row(list(contacts, 0), "李四").findViewById(R.id.flAvatar),
                OtherPeopleInfoActivity.class);
        waitShown(profile, R.id.will_attention);
        click(profile, R.id.will_attention);
        StandIn.waitFor(() -> profile.findViewById(R.id.cacle_attention).getVisibility() == View.VISIBLE);

        // Back on the contacts screen, its lists were reloaded.
        StandIn.waitFor(() -> names(list(contacts, 1)).contains("李四") && names(list(contacts, 2)).contains("李四"));

        click(profile, R.id.cacle_attention);
        StandIn.waitFor(() -> profile.findViewById(R.id.will_attention).getVisibility() == View.VISIBLE);
        StandIn.waitFor(() -> !names(list(contacts, 1)).contains("李四") && !names(list(contacts, 2)).contains("李四"));
        assertTrue(names(list(contacts, 0)).contains("李四"));
    }

    @Test
    public void aFollowPushReloadsTheFansTab() throws Exception {
        ContactsFollowActivity contacts = openContacts("13800138000", "abc12345");
        assertFalse(names(list(contacts, 0)).contains("李经理"));
        // HR 李经理 follows 张三 from his own phone; the server pushes "follow".
        String follow = "my_user_id=410560&follow_user_id=" + ZHANG + "&addorremove=";
        StandIn.post("relationship/follow", follow + "true");
        try {
            new MyPushMessageReceiver().onMessage(contacts,
                    "{\"type\":\"follow\",\"title\":\"李经理\",\"description\":\"关注了你\",\"send_user_id\":\"410560\"}", "");
            StandIn.waitFor(() -> names(list(contacts, 0)).contains("李经理"));
        } finally {
            // Unfollows in finally, so the fans list stays as seeded even when the wait fails.
            StandIn.post("relationship/follow", follow + "false");
        }
    }

    @Test
    public void contactsRecreatedAfterARotationStillShowTheirTabs() throws Exception {
        ContactsFollowActivity contacts = openContacts("13800138000", "abc12345");
        ContactsFollowActivity again = (ContactsFollowActivity) CONTROLLERS.remove(contacts).recreate().get();
        ListView fans = list(again, 0);
        StandIn.waitFor(() -> fans.getChildCount() > 0);
        assertEquals(Arrays.asList("李四", "示例公司"), names(fans));
        assertEquals(Arrays.asList("示例公司"), names(showTab(again, 2)));
    }

    @Test
    public void blockAndReportAndABlockedUserCannotMessage() throws Exception {
        ContactsFollowActivity contacts = openContacts("13800138000", "abc12345");
        OtherPeopleInfoActivity profile = open(row(list(contacts, 0), "李四").findViewById(R.id.flAvatar),
                OtherPeopleInfoActivity.class);
        waitShown(profile, R.id.people_headview_username);
        TextView blackList = (TextView) profile.findViewById(R.id.btnBlackList);
        assertEquals("加入黑名单", blackList.getText().toString());
        blackList.performClick();
        StandIn.waitFor(() -> "移出黑名单".equals(blackList.getText().toString()));
        assertEquals(View.GONE, profile.findViewById(R.id.btnReport).getVisibility());

        // 李四 opens a chat with 张三 as a profile does, and the message is refused.
        StandIn.login("13800138001", "def67890");
        int before = StandIn.server().messageCount(LI, ZHANG);
        ChatActivity chat = chatWith(ZHANG, "张三");
        send(chat, "被屏蔽时的消息");
        StandIn.waitFor(() -> "对方已将你屏蔽，无法发送消息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, StandIn.server().messageCount(LI, ZHANG));
        assertTrue(chat.findViewById(R.id.btnSend).isEnabled());

        // Back as this account, the profile still open unblocks, then checks that a report blocks
        // again before unblocking once more.
        StandIn.login("13800138000", "abc12345");
        blackList.performClick();
        StandIn.waitFor(() -> "加入黑名单".equals(blackList.getText().toString()));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btnReport).getVisibility());
        profile.findViewById(R.id.btnReport).performClick();   // a report also blocks
        StandIn.waitFor(() -> "移出黑名单".equals(blackList.getText().toString()));
        blackList.performClick();
        StandIn.waitFor(() -> "加入黑名单".equals(blackList.getText().toString()));
    }

    @Test
    public void similarPeopleShowAsListOrGridAndOpenAProfile() throws Exception {
        ContactsFollowActivity contacts = openContacts("13800138000", "abc12345");
        LocationManager lm = (LocationManager) contacts.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        drain();
        shadowOf(contacts).clickMenuItem(R.id.btnAddFriend);
        PeopleSimilarActivity similar = follow(PeopleSimilarActivity.class);
        ListView people = (ListView) similar.findViewById(R.id.listUsers);
        StandIn.waitFor(() -> names(people).size() > 1);
        assertFalse(names(people).contains("张三"));
        String first = names(people).get(0);   // the most similar: a seed user with a name
        OtherPeopleInfoActivity profile = openItem(people, row(people, first), OtherPeopleInfoActivity.class);
        waitShown(profile, R.id.people_headview_username);
        assertEquals(first, text(profile, R.id.people_headview_username));

        // A tap on the title bar switches list to grid: the grid shows and the list hides, and
        // each grid row holds cells such as list_one that open a profile.
        similar.findViewById(R.id.viewTitleBar).performClick();
        ListView grid = (ListView) similar.findViewById(R.id.gridUsers);
        StandIn.waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 0);
        assertEquals(View.GONE, people.getVisibility());
        open(grid.getChildAt(0).findViewById(R.id.list_one), OtherPeopleInfoActivity.class);
        // Switching back stores showgrilist as false; the left button then finishes the screen.
        similar.findViewById(R.id.viewTitleBar).performClick();   // back to the list for the next run
        assertTrue(!AppPreferences.getInstance().getPreferences("showgrilist", true));
        similar.findViewById(R.id.imgLeftBtn).performClick();
        assertTrue(similar.isFinishing());
    }

    @Test
    public void messagesShowConversationsWithUnreadCountsOpenAChatAndGoBackToMain() throws Exception {
        MessageActivity messages = openMessages("13800138000", "abc12345");
        ListView rows = (ListView) messages.findViewById(R.id.list_refresh);
        View assistant = row(rows, "示例助手");
        assertEquals("欢迎使用！完善简历后，系统会为你推荐更匹配的职位。",
                ((TextView) assistant.findViewById(R.id.txtSignature)).getText().toString());
        assertEquals(View.GONE, assistant.findViewById(R.id.txtMessageNum).getVisibility());

        ChatActivity chat = openItem(rows, assistant, ChatActivity.class);
        assertEquals("示例助手", title(chat));
        assertEquals(View.GONE, chat.findViewById(R.id.rlBottom).getVisibility());   // read-only chat
        assertEquals("欢迎使用！完善简历后，系统会为你推荐更匹配的职位。", chatTexts(chat).get(0));
        navigateUp(chat);
        assertTrue(chat.isFinishing());

        // Drained so the next intent read is the one back from messages starts: the main screen.
        drain();
        messages.onBackPressed();
        assertEquals(MainTabViewPagerActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void chatShowsHistorySendsTextAndPictureResendsAFailedOneAndLoadsOlderAndNew() throws Exception {
        // 李四 opens 李经理's profile from position 1002's HR head and chats from there.
        StandIn.login("13800138001", "def67890");
        ChatActivity chat = chatFromHrHead("1002");
        int sent = StandIn.server().messageCount(LI, "410560");
        String first = "第一条 " + System.nanoTime();
        send(chat, first);
        StandIn.waitFor(() -> lastStatus(chat) == 0);
        Thread.sleep(1100);   // times are in seconds: the older page starts before this second
        for (int k = 1; k <= 30; k++) {
            send(chat, "消息" + k);
            StandIn.waitFor(() -> lastStatus(chat) == 0);
        }

        // History: reopened, the chat shows the newest 30; pulling down loads the older one.
        close(chat);
        ChatActivity again = chatFromHrHead("1002");
        assertEquals(30, chatTexts(again).size());
        assertEquals("消息30", last(chatTexts(again)));
        assertFalse(chatTexts(again).contains(first));
        pull(again.findViewById(R.id.lstChat));
        StandIn.waitFor(() -> chatTexts(again).size() == 31);
        assertEquals(first, chatTexts(again).get(0));

        // A send that fails (no network) is marked; tapping it and confirming sends it again.
        Field base = ApiUrl.class.getDeclaredField("path");
        base.setAccessible(true);
        String url = ApiUrl.COMMON_URL.getValue();
        base.set(ApiUrl.COMMON_URL, "http://127.0.0.1:1/");
        try {
            send(again, "重发的消息");
            StandIn.waitFor(() -> lastStatus(again) == 3);
        } finally {
            base.set(ApiUrl.COMMON_URL, url);
        }
        View failed = lastRow(again);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.txtSendError).getVisibility());
        failed.findViewById(R.id.tvContent).performClick();
        clickDialogButton(R.id.isLL);
        StandIn.waitFor(() -> lastStatus(again) == 0 && "重发的消息".equals(last(chatTexts(again))));
        // The first message, the 30 numbered ones and the resend reach the server, while the
        // failed attempt does not, so the count grows by 32.
        assertEquals(sent + 32, StandIn.server().messageCount(LI, "410560"));

        // A picture from the gallery.
        again.findViewById(R.id.btnImage).performClick();
        drain();
        clickDialogButton(R.id.btnPickPhoto);
        Intent pick = shadowOf(again).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://media/external/images/media/7");
        byte[] png = png();
        shadowOf(again.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        shadowOf(again).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        StandIn.waitFor(() -> "picture".equals(lastMessage(again).msgtype));
        assertTrue(lastMessage(again).picture.matches("http://.*/pic/.*"));
        assertEquals(View.VISIBLE, lastRow(again).findViewById(R.id.imgContent).getVisibility());
        Intent big = started(lastRow(again).findViewById(R.id.imgContent));
        assertEquals(ShowBigPicActivity.class.getName(), big.getComponent().getClassName());
        // The big-photo screen gets the message's picture URL with _standard appended.
        assertEquals(lastMessage(again).picture + "_standard", big.getStringExtra("picture"));

        // New messages: with message notices off, the chat checks for new ones after resuming.
        AppPreferences.getInstance().putPreferences("notification_message", false);
        try {
            Thread.sleep(1100);   // he answers a moment later (times are in seconds)
            sendAs("13900000002", "hr410560", LI, "李四", "李经理的新消息");
            StandIn.login("13800138001", "def67890");
            resume(again);
            // Advances the main looper by 5 s so any delayed check the resume scheduled can run.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            StandIn.waitFor(() -> "李经理的新消息".equals(last(chatTexts(again))));
        } finally {
            // Restored in finally because the preference is shared with later tests.
            AppPreferences.getInstance().putPreferences("notification_message", true);
        }
    }

    @Test
    public void twoUsersChatBothWaysInOrderWithUnreadCountsAndPushes() throws Exception {
        // The nanoTime tag makes this run's texts unique, so contains checks cannot match messages
        // of earlier runs.
        String tag = " " + System.nanoTime();
        // 张三 opens 李四 from his fans and writes twice.
        ContactsFollowActivity contacts = openContacts("13800138000", "abc12345");
        ChatActivity zhang = open(row(list(contacts, 0), "李四"), ChatActivity.class);
        send(zhang, "你好" + tag);
        StandIn.waitFor(() -> lastStatus(zhang) == 0);
        send(zhang, "在吗" + tag);
        StandIn.waitFor(() -> lastStatus(zhang) == 0 && chatTexts(zhang).contains("在吗" + tag));

        // 李四 sees 张三 with 2 unread, reads them in order and answers.
        MessageActivity liMessages = openMessages("13800138001", "def67890");
        ListView rows = (ListView) liMessages.findViewById(R.id.list_refresh);
        assertEquals("2", ((TextView) row(rows, "张三").findViewById(R.id.txtMessageNum)).getText().toString());
        assertEquals("在吗" + tag, ((TextView) row(rows, "张三").findViewById(R.id.txtSignature)).getText().toString());
        ChatActivity li = openItem(rows, row(rows, "张三"), ChatActivity.class);
        Thread.sleep(1100);   // an answer a moment later (times are in seconds)
        assertEquals(Arrays.asList("receive:你好" + tag, "receive:在吗" + tag), lastSides(li, 2));
        assertEquals(View.GONE, row(rows, "张三").findViewById(R.id.txtMessageNum).getVisibility());
        send(li, "收到" + tag);
        StandIn.waitFor(() -> lastStatus(li) == 0 && chatTexts(li).contains("收到" + tag));

        // 张三's open chat gets the answer with the push (李四, on his own phone, has left his).
        close(li);
        StandIn.login("13800138000", "abc12345");
        resume(zhang);
        new MyPushMessageReceiver().onMessage(zhang,
                "{\"type\":\"msg\",\"title\":\"李四\",\"description\":\"收到\",\"send_user_id\":\"" + LI + "\"}", "");
        StandIn.waitFor(() -> chatTexts(zhang).contains("收到" + tag));
        assertEquals(Arrays.asList("send:你好" + tag, "send:在吗" + tag, "receive:收到" + tag), lastSides(zhang, 3));
    }

    // ---- the app's routes ----

    private static MainTabViewPagerActivity main(String account, String password) throws Exception {
        // Logs in first, so the main screen loads this account; the wait ends when the contacts
        // entry exists.
        StandIn.login(account, password);
        MainTabViewPagerActivity main = Robolectric.buildActivity(MainTabViewPagerActivity.class).setup().get();
        StandIn.waitFor(() -> main.findViewById(R.id.rl_my_contacts) != null);
        return main;
    }

    /**
     * Waits until the fans tab has rows, so callers read a loaded list.
     */
    private static ContactsFollowActivity openContacts(String account, String password) throws Exception {
        MainTabViewPagerActivity main = main(account, password);
        ContactsFollowActivity contacts = open(main.findViewById(R.id.rl_my_contacts), ContactsFollowActivity.class);
        ListView fans = list(contacts, 0);
        StandIn.waitFor(() -> fans.getChildCount() > 0);
        return contacts;
    }

    /**
     * Waits until the conversation list has rows before returning it.
     */
    private static MessageActivity openMessages(String account, String password) throws Exception {
        MainTabViewPagerActivity main = main(account, password);
        MessageActivity messages = open(main.findViewById(R.id.rl_my_message), MessageActivity.class);
        ListView rows = (ListView) messages.findViewById(R.id.list_refresh);
        StandIn.waitFor(() -> rows.getChildCount() > 0);
        return messages;
    }

    /** The position's detail (as search opens it), its HR head, then the chat on the HR profile. */
    private static ChatActivity chatFromHrHead(String positionId) throws Exception {
        // Extras as search passes them; the HR profile's chat button is waited for until shown,
        // since the profile loads before it appears.
        Bundle b = new Bundle();
        b.putString("PositionID", positionId);
        b.putString("from", "SearchPostion");
        b.putString("collected", "0");
        PositionDetailActivity detail = Robolectric.buildActivity(PositionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PositionDetailActivity.class).putExtras(b)).setup().get();
        StandIn.waitFor(() -> text(detail, R.id.unit_name).length() > 0);
        OtherPeopleInfoActivity hr = open(detail.findViewById(R.id.unit_name), OtherPeopleInfoActivity.class);
        StandIn.waitFor(() -> hr.findViewById(R.id.chat) != null && hr.findViewById(R.id.chat).isShown());
        return open(hr.findViewById(R.id.chat), ChatActivity.class);
    }

    /** ChatActivity with the extras a profile's chat button sends, after it loaded the history. */
    private static ChatActivity chatWith(String userId, String name) {
        // The user id goes both as its own extra and inside the serialized UserInfo; build keeps
        // the controller so the screen can be closed later.
        UserInfo user = new UserInfo();
        user.user_id = userId;
        user.name = name;
        Bundle b = new Bundle();
        b.putString("user_id", userId);
        b.putSerializable(UserInfo.TAG, user);
        b.putString("from", "PeopleInfoViewHeadTab");
        return build(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(b));
    }

    /** Another user writes from their own chat screen. */
    private static void sendAs(String account, String password, String toId, String toName, String text) throws Exception {
        // Logs in as the other user, sends, waits until the text is the newest and its status 0,
        // then closes that screen through its controller.
        StandIn.login(account, password);
        ChatActivity chat = chatWith(toId, toName);
        send(chat, text);
        StandIn.waitFor(() -> lastStatus(chat) == 0 && text.equals(last(chatTexts(chat))));
        close(chat);
    }

    private static void send(ChatActivity chat, String text) {
        ((TextView) chat.findViewById(R.id.edtInput)).setText(text);
        chat.findViewById(R.id.btnSend).performClick();
    }

    // ---- reading the screens ----

    private static ListView list(ContactsFollowActivity contacts, int tab) {
        // Takes the fragment at the tab's index in the support manager's list, so the fragment
        // order must match the tab order.
        Fragment f = contacts.getSupportFragmentManager().getFragments().get(tab);
        return (ListView) f.getView().findViewById(R.id.list_refresh);
    }

    private static ListView showTab(ContactsFollowActivity contacts, int tab) throws Exception {
        // Tab titles matched by exact text; the tab is clicked, then the wait ends once its list
        // has rows or its empty-state image, two parents above the list, is visible.
        String[] names = {"职友", "我关注的", "好友"};
        find(contacts.findViewById(R.id.mAbSlidingTabView), names[tab]).performClick();
        ListView list = list(contacts, tab);
        View empty = ((View) list.getParent().getParent()).findViewById(R.id.im_postion_nothing);
        StandIn.waitFor(() -> list.getChildCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return list;
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // A hidden list gives an empty result, so a list in grid mode or shown as empty counts as
        // having no names.
        if (list.getVisibility() != View.VISIBLE) {
            return out;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a txtNameBlack view are skipped rather than failing.
            TextView t = (TextView) list.getChildAt(i).findViewById(R.id.txtNameBlack);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Depth-first walk: a TextView adds its text, a ViewGroup adds its children's texts in
        // order, and any other view adds nothing.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static View row(ListView list, String name) {
        // Only laid-out child rows are searched; the first row containing the name wins, and the
        // failure lists every text the list holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not in " + texts(list));
    }

    private static View find(View root, String text) {
        // Returns the first view in depth-first order whose text equals the given one exactly, or
        // null when none does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        // A missing view reads as an empty string, so waits can call this before the screen has
        // loaded.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    private static String title(ChatActivity chat) {
        return ((android.support.v7.widget.Toolbar) chat.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private static void navigateUp(Activity a) {
        // Clicks every ImageButton in the toolbar, which is how its navigation button is reached.
        ViewGroup toolbar = (ViewGroup) a.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    private static void waitShown(Activity a, int id) throws Exception {
        StandIn.waitFor(() -> a.findViewById(id) != null && a.findViewById(id).isShown());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static List<ChatMessageInfo> messages(ChatActivity chat) {
        ListAdapter a = ((ListView) chat.findViewById(R.id.lstChat)).getAdapter();
        List<ChatMessageInfo> out = new ArrayList<>();
        // Only ChatMessageInfo items are collected; other adapter items are skipped.
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) instanceof ChatMessageInfo) {
                out.add((ChatMessageInfo) a.getItem(i));
            }
        }
        return out;
    }

    private static List<String> chatTexts(ChatActivity chat) {
        List<String> out = new ArrayList<>();
        for (ChatMessageInfo m : messages(chat)) {
            out.add(m.text);
        }
        return out;
    }

    private static List<String> lastSides(ChatActivity chat, int n) {
        List<ChatMessageInfo> all = messages(chat);
        List<String> out = new ArrayList<>();
        // Keeps the last n messages as side:text strings; asking for more than the list holds
        // throws from subList.
        for (ChatMessageInfo m : all.subList(all.size() - n, all.size())) {
            out.add(m.send_or_receive + ":" + m.text);
        }
        return out;
    }

    private static ChatMessageInfo lastMessage(ChatActivity chat) {
        List<ChatMessageInfo> all = messages(chat);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static int lastStatus(ChatActivity chat) {
        // -1 stands for no message; the tests wait for 0 after a send and 3 after a failed one.
        ChatMessageInfo m = lastMessage(chat);
        return m == null ? -1 : m.sendStatus;
    }

    private static String last(List<String> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The row view of the newest message, scrolled into view. */
    private static View lastRow(ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.lstChat);
        // Adapter position of the newest message counts the header views: with 1 header and 31
        // messages it is 31, and with 25 as the first visible position the row is child 6.
        int pos = list.getHeaderViewsCount() + messages(chat).size() - 1;
        list.setSelection(pos);
        // Idling lays out the list after the scroll, so the child index below matches the new
        // first visible position.
        ShadowLooper.idleMainLooper();
        return list.getChildAt(pos - list.getFirstVisiblePosition());
    }

    // ---- driving the screens ----

    private static void drain() {
        // Empties the application's queue of started intents.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop intents of earlier steps
        }
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the view and returns the intent of the screen it starts (after any request it makes). */
    private static Intent started(View view) throws Exception {
        // Drains first so the intent returned comes from this click, and waits because the screen
        // may start only after a request answers.
        drain();
        view.performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /**
     * Fails if the click started a different screen; otherwise builds it from the same intent.
     */
    private static <T extends Activity> T open(View view, Class<T> cls) throws Exception {
        Intent intent = started(view);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return build(cls, intent);
    }

    /**
     * Activity to the controller that built it; static, so entries outlive a test unless close or
     * recreate removes them.
     */
    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> CONTROLLERS =
            new java.util.HashMap<>();

    private static <T extends Activity> T build(Class<T> cls, Intent intent) {
        // setup runs create through resume, so the screen is visible and has started its first
        // requests.
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        CONTROLLERS.put(c.get(), c);
        return c.get();
    }

    /** The user leaves the screen. */
    private static void close(Activity a) {
        // Removes the controller, so a later resume or close of the same activity throws.
        CONTROLLERS.remove(a).pause().stop().destroy();
    }

    /** The user comes back to the screen. */
    private static void resume(Activity a) {
        // Pausing first lets onResume run again as on a real return.
        CONTROLLERS.get(a).pause().resume();
    }

    /** Taps a row of a list whose rows answer through its item click listener. */
    private static <T extends Activity> T openItem(ListView list, View row, Class<T> cls) throws Exception {
        // Gets the row's adapter position and id so the list's item click listener receives what a
        // tap would give it.
        drain();
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        return follow(cls);
    }

    private static <T extends Activity> T follow(Class<T> cls) throws Exception {
        // Waits for the start, checks the class and builds the screen, keeping its controller.
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = next();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return build(cls, intent);
    }

    private static void clickDialogButton(int id) throws Exception {
        // Waits until the latest dialog has the button, taps it, then idles so the click's posted
        // work runs.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A pull-down gesture on the chat list. */
    private static void pull(View list) {
        ((ListView) list).setSelection(0);
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int k = 1; k <= 8; k++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, 100, 100 + k * 100, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    private static byte[] png() {
        // A blank 40 by 30 bitmap; PNG is lossless, so compress ignores the quality argument.
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The other user's pictures, as their own album screen uploads them (multipart user/uploadpicture). */
    private static void upload(String userId, String pictype) throws Exception {
        // The nanoTime boundary cannot occur in the body. Each field part is the boundary line,
        // its header, a blank line, the value and CRLF; the file part adds a content type, and the
        // closing boundary ends in two dashes.
        String boundary = "----social" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL(StandIn.server().baseUrl() + "user/uploadpicture").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[][] fields = {{"user_id", userId}, {"pictype", pictype}, {"lockstate", "unlock"}};
        for (String[] f : fields) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n"
                    + f[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"picture\"; filename=\"p.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(png());
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toByteArray());
        }
        // StandIn.answer completes the request on the open connection.
        StandIn.answer(c);
    }
}
