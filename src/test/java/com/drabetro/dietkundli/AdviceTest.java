/*
 * Tests the Advice area from a logged-in Home, following each tap to the screen or Intent it
 * starts. The private helpers chain the taps: advice opens the hub from Home's tile, tabs opens
 * the tabbed question screen from the hub, and chat returns that screen's first-tab fragment found
 * in its fragment manager. Chat rows are checked by laying out the RecyclerView and reading which
 * of the sender and receiver blocks is visible, so each message's side is asserted along with its
 * text. The read flag of the seeded reply is checked and put back to unread through direct backend
 * posts.
 */
package com.drabetro.dietkundli;

import static com.drabetro.dietkundli.AppDriver.click;
import static com.drabetro.dietkundli.AppDriver.follow;
import static com.drabetro.dietkundli.AppDriver.idle;
import static com.drabetro.dietkundli.AppDriver.layout;
import static com.drabetro.dietkundli.AppDriver.loginWithStorage;
import static com.drabetro.dietkundli.AppDriver.newUser;
import static com.drabetro.dietkundli.AppDriver.post;
import static com.drabetro.dietkundli.AppDriver.toast;
import static com.drabetro.dietkundli.AppDriver.type;
import static com.drabetro.dietkundli.AppDriver.waitFor;
import static com.drabetro.dietkundli.AppDriver.waitForStarted;
import static com.drabetro.dietkundli.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Fragments.Aks_question_Fragment;
import com.drabetro.dietkundli.Fragments.Blogs_Fragment;
import com.drabetro.dietkundli.Fragments.Videos_Fragment;
import com.drabetro.dietkundli.UI.About_us;
import com.drabetro.dietkundli.UI.AdviceActivity;
import com.drabetro.dietkundli.UI.AskForQuestion;
import com.drabetro.dietkundli.UI.Contact_us;
import com.drabetro.dietkundli.UI.Home;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * Advice: from Home's Ask question tile, the hub with its social pages, the chat with the dietician
 * (each user's own messages, sending, the empty-text refusal), the Videos and Blogs tabs, Contact us and About us.
 */
@RunWith(RobolectricTestRunner.class)
public class AdviceTest {

    /**
     * One password shared by the users this class creates.
     */
    private static final String PASSWORD = "advice123";

    @Test
    public void hubOpensTheQuestionsTheContactScreenAndTheSocialPages() {
        AdviceActivity advice = advice(loginWithStorage("ravi", "ravi123"));
        click(advice, R.id.chattxt);
        // Only the started Intent's target class is compared; the screen itself is never opened
        // here.
        assertEquals(AskForQuestion.class.getName(), waitForStarted(advice).getComponent().getClassName());
        click(advice, R.id.contacttxt);
        assertEquals(Contact_us.class.getName(), waitForStarted(advice).getComponent().getClassName());
        // Icons and pages are matched by index: each icon's tap must start an ACTION_VIEW Intent
        // for the page at the same position.
        int[] icons = {R.id.fbimg, R.id.instaimg, R.id.youtubeimg};
        String[] pages = {"https://www.facebook.com/profile.php?id=100000000000000",
                "https://www.instagram.com/example_account/", "https://www.youtube.com/channel/UC0000000000000000000000"};
        for (int i = 0; i < icons.length; i++) {
            click(advice, icons[i]);
            Intent page = waitForStarted(advice);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(pages[i], page.getDataString());
        }
        click(advice, R.id.ivBack);
        assertEquals(Home.class.getName(), waitForStarted(advice).getComponent().getClassName());
    }

    @Test
    public void eachUserSeesOwnConversationSendsAndIsRefusedEmptyText() {
        String user = newUser("Advice User", PASSWORD)[0];
        // Resets the seeded reply's read flag before the chat opens, so the check below starts
        // from unread.
        post("readmsg", "IsRead", "0", "ID", "243", "From", "app");
        Aks_question_Fragment chat = chat(loginWithStorage(user, PASSWORD));
        // the new user has no messages (not those of user 243), and opening them leaves asha's reply unread
        waitForToast("No Messages");
        // No dialog still showing marks the chat's loading as done, after which the read flag is
        // safe to read.
        waitFor("the chat's replies", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // The reply is still "False": opening the new user's empty chat marked nothing read.
        assertEquals("False", AppDriver.row(post("API_GETMSG", "SenderID", "243"), "IsRead"));
        click(chat.getActivity(), R.id.tv_submit);
        // An empty input sends nothing and only shows a toast.
        assertEquals("Add Some Text", toast());
        type(chat.getActivity(), R.id.etText, "Can I eat rice at night?");
        click(chat.getActivity(), R.id.tv_submit);
        waitFor("the sent message", () -> rows(chat) == 1);
        // After a send the input is cleared; the newest message sits at position 0 with older ones
        // pushed down, all on the user's side.
        assertEquals("", chat.inputEditText.getText().toString());
        assertEquals("Can I eat rice at night?", row(chat, 0, true));
        type(chat.getActivity(), R.id.etText, "And curd?");
        click(chat.getActivity(), R.id.tv_submit);
        waitFor("the second message", () -> rows(chat) == 2);
        assertEquals("And curd?", row(chat, 0, true));
        assertEquals("Can I eat rice at night?", row(chat, 1, true));
        // a message sent just before the screen is rebuilt (as on rotation): its replies reach the old chat
        AskForQuestion rebuilt = (AskForQuestion) chat.getActivity();
        type(rebuilt, R.id.etText, "And buttermilk?");
        rebuilt.findViewById(R.id.tv_submit).performClick();
        rebuilt.recreate();
        // Lets the pending replies run out before the next log-in, so they land before asha's chat
        // is read.
        AppDriver.settle();

        // asha: her question on her side, the dietician's reply on the other, none of the new user's
        Aks_question_Fragment asha = chat(loginWithStorage("asha", "asha123"));
        // Waits for at least two rows, then asserts exactly two, so any message of the new user
        // showing up here would fail the test.
        waitFor("asha's messages", () -> rows(asha) >= 2);
        assertEquals(2, rows(asha));
        // Newest first: row 0 is the dietician's reply on the receiver side, row 1 asha's own
        // question.
        assertEquals("Keep all visible fat, ghee and oil together, to about 3 to 4 teaspoons (15 to 20 g) a day.",
                row(asha, 0, false));
        assertEquals("How much ghee can I have in a day?", row(asha, 1, true));
        // Opening the chat as asha marks her reply read on the backend; the flag is reset right
        // after.
        waitFor("asha's messages marked read",
                () -> "True".equals(AppDriver.row(post("API_GETMSG", "SenderID", "243"), "IsRead")));
        // leave asha's reply unread, as seeded, for the Home badge tests
        post("readmsg", "IsRead", "0", "ID", "243", "From", "app");
    }

    @Test
    public void videosTabOpensAVideoAndBlogsTabShowsItsTitle() {
        AskForQuestion tabs = tabs(advice(loginWithStorage("ravi", "ravi123")));
        // the chat tab loads first; its replies must land before the Blogs tab takes its page away
        AppDriver.settle();
        // Tabs are switched by clicking the tab's view, and idle runs the pending main-looper work
        // so the pager has moved before the check.
        tabs.tabLayout.getTabAt(1).view.performClick();
        idle();
        assertEquals(1, tabs.viewPager.getCurrentItem());
        Videos_Fragment videos = fragment(tabs, Videos_Fragment.class);
        // Both videos must load first; layout then binds the rows so holders exist for positions 0
        // and 1.
        waitFor("the videos", () -> videos.videoList.size() == 2);
        layout(videos.rcvVideos);
        assertEquals("Balanced Indian plate", text(videos.rcvVideos, 0, R.id.tvmember));
        assertEquals("Reading food labels", text(videos.rcvVideos, 1, R.id.tvmember));
        // Tapping the second row's body opens its video link as an ACTION_VIEW Intent.
        videos.rcvVideos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llMember).performClick();
        Intent open = waitForStarted(tabs);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.youtube.com/results?search_query=how+to+read+food+labels", open.getDataString());

        tabs.tabLayout.getTabAt(2).view.performClick();
        idle();
        assertEquals(2, tabs.viewPager.getCurrentItem());
        // The Blogs fragment may be created only after the page change, so it is waited for before
        // its view is searched.
        waitFor("the blogs page", () -> fragment(tabs, Blogs_Fragment.class) != null);
        assertTrue(shows(fragment(tabs, Blogs_Fragment.class).getView(), "Blogs"));
    }

    @Test
    public void contactUsTellsHowToReachTheDieticianAndAboutUsBackReturnsHome() {
        Home home = loginWithStorage("ravi", "ravi123");
        AdviceActivity advice = advice(home);
        click(advice, R.id.contacttxt);
        Contact_us contact = follow(advice, Contact_us.class);
        // The contact details are found by searching the whole window for a TextView with exactly
        // that text.
        assertTrue(shows(contact.getWindow().getDecorView(), "E-mail: dietician@example.com"));
        click(contact, R.id.ivBack);
        assertTrue(contact.isFinishing());

        NavigationView drawer = home.findViewById(R.id.nav_view);
        // About us is reached through the drawer menu's action for its item, without a tap on the
        // drawer itself.
        drawer.getMenu().performIdentifierAction(R.id.abouts, 0);
        idle();
        About_us about = follow(home, About_us.class);
        click(about, R.id.ivBack);
        assertTrue(about.isFinishing());
        // Back from About us finishes only that screen; Home stays alive.
        assertFalse(home.isFinishing());
    }

    /** Home's Ask question tile. */
    private static AdviceActivity advice(Home home) {
        click(home, R.id.llAskQuestion);
        return follow(home, AdviceActivity.class);
    }

    /** The hub's Ask a question entry. */
    private static AskForQuestion tabs(AdviceActivity advice) {
        click(advice, R.id.chattxt);
        return follow(advice, AskForQuestion.class);
    }

    /** The chat on the first tab, from Home. */
    private static Aks_question_Fragment chat(Home home) {
        AskForQuestion tabs = tabs(advice(home));
        assertEquals(0, tabs.viewPager.getCurrentItem());
        return fragment(tabs, Aks_question_Fragment.class);
    }

    private static <T extends Fragment> T fragment(AskForQuestion tabs, Class<T> type) {
        // Returns the first fragment of the given type among the manager's fragments, or null,
        // which callers treat as not yet created.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static int rows(Aks_question_Fragment chat) {
        // A null adapter means the chat has not loaded yet and counts as zero rows.
        return chat.chatAdapter == null ? 0 : chat.chatAdapter.getItemCount();
    }

    /** The text of a chat row, checking it is drawn on the user's side (own) or the dietician's. */
    private static String row(Aks_question_Fragment chat, int position, boolean own) {
        // Layout first, since findViewHolderForAdapterPosition finds no holder for rows that
        // aren't laid out.
        layout(chat.recyclerView);
        View row = chat.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(own ? View.VISIBLE : View.GONE, row.findViewById(R.id.llSender).getVisibility());
        assertEquals(own ? View.GONE : View.VISIBLE, row.findViewById(R.id.llReceiver).getVisibility());
        return ((TextView) row.findViewById(own ? R.id.tvSender : R.id.tvReceiver)).getText().toString();
    }

    private static String text(RecyclerView list, int position, int id) {
        // Expects the list to be laid out already, as the videos test does before calling it.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static boolean shows(View view, String text) {
        // Depth-first search of the view tree for a TextView whose whole text equals the given
        // text; a partial match doesn't count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
