/*
 * Drives the app end to end under Robolectric the way a user would: launch MainActivity through
 * the package's launch intent, register a PIN and hint, log in, then add, edit and delete entries
 * and change the PIN or hint. The static helpers type into views, click them and accept the newest
 * dialog. After each action they idle the main looper so posted work finishes before the asserts.
 * next() follows the intent an activity last started and checks that it names the expected class.
 * Each test starts with empty preferences, so a test that needs the list must call register first.
 */
package com.obsator.passwordmanager.passwordmanager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.obsator.assignmentno12passwordmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PasswordManagerTest {

    /**
     * The same preferences file and mode that LoginActivity reads, so tests can check what
     * registration or ChangePin stored.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PasswordManager", Context.MODE_PRIVATE);
    }

    // Starts the activity that the intent names, checking its class
    static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        // Fails when the intent is null or points at another screen, catching wrong navigation
        // before the activity is built.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so onResume work such as HomeActivity's list load
        // has already happened.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed once; a second call sees the next one or null.
        return start(cls, shadowOf(from).getNextStartedActivity()).get();
    }

    static EditText type(Activity activity, int id, String text) {
        EditText editText = activity.findViewById(id);
        editText.setText(text);
        return editText;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs anything the click posted to the main thread, such as dialog display, before
        // the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    static void confirm() {
        // Takes whichever dialog was shown last, so it must follow the click that opened the
        // confirmation it means to accept.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void noDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that an earlier confirm() dismissed still counts as none, since only a showing
        // dialog fails the check.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    static MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obsator.assignmentno12passwordmanager");
        // The start() class check proves that MainActivity is the app's launcher screen.
        return start(MainActivity.class, intent).get();
    }

    static LoginActivity register(String pin, String hint) {
        MainActivity main = launch();
        type(main, R.id.editTextPin, pin);
        type(main, R.id.editTextRePin, pin);
        type(main, R.id.editTextHint, hint);
        click(main, R.id.buttonSubmitRegistration);
        // Registration asks for confirmation before it saves, and the test expects MainActivity to
        // finish and move on to LoginActivity once it is accepted.
        confirm();
        assertTrue(main.isFinishing());
        return next(main, LoginActivity.class);
    }

    // Logs in and keeps the list's controller to bring it back after another screen
    ActivityController<HomeActivity> home;

    HomeActivity login(LoginActivity login) {
        // The PIN is fixed, so every test that logs in registers "123456".
        type(login, R.id.editTextLoginPin, "123456");
        click(login, R.id.buttonLogin);
        home = start(HomeActivity.class, shadowOf(login).getNextStartedActivity());
        return home.get();
    }

    List<Object> items() {
        // Pausing and resuming calls HomeActivity.onResume, which reloads the list; without it
        // entries added or edited on other screens would not show yet.
        home.pause().resume();
        ListAdapter adapter = ((ListView) home.get().findViewById(R.id.listViewHome)).getAdapter();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    void add(String site, String username) {
        click(home.get(), R.id.buttonHomeAdd);
        AddDetails add = next(home.get(), AddDetails.class);
        type(add, R.id.editTextAddSite, site);
        // The URL is derived from the site name, so site "mail" gets "mail.com", which
        // tappingAnEntryEditsIt later reads back.
        type(add, R.id.editTextAddUrl, site + ".com");
        type(add, R.id.editTextAddUsername, username);
        type(add, R.id.editTextAddPassword, "secret");
        click(add, R.id.buttonAddSave);
        confirm();
        // The toast is checked after confirm() because the save only happens once the dialog is
        // accepted.
        assertEquals("Data Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void registeringSavesPinAndHintAndLaterStartsGoToLogin() {
        register("123456", "cat");
        assertEquals("123456", prefs().getString("Pin", null));
        assertEquals("cat", prefs().getString("Hint", null));

        // A second launch with a PIN saved is expected to finish MainActivity at once and forward
        // to LoginActivity.
        MainActivity again = launch();
        assertTrue(again.isFinishing());
        next(again, LoginActivity.class);
    }

    @Test
    public void registrationRefusesEmptyShortAndDifferentPins() {
        MainActivity main = launch();
        // The click is not followed by idling, and the check only needs the shake animation to be
        // attached to the PIN field.
        main.findViewById(R.id.buttonSubmitRegistration).performClick();
        assertNotNull(((EditText) main.findViewById(R.id.editTextPin)).getAnimation());

        EditText pin = type(main, R.id.editTextPin, "123");
        type(main, R.id.editTextRePin, "123");
        type(main, R.id.editTextHint, "cat");
        click(main, R.id.buttonSubmitRegistration);
        // "123" is three characters, under the six-character minimum, so an error is set and
        // nothing is saved.
        assertEquals("Pin Should 6-12 Character Long", pin.getError().toString());

        type(main, R.id.editTextPin, "123456");
        type(main, R.id.editTextRePin, "654321");
        click(main, R.id.buttonSubmitRegistration);
        // Mismatched PINs neither ask for confirmation nor store anything, which the empty
        // preferences confirm.
        noDialog();
        assertFalse(prefs().contains("Pin"));
    }

    @Test
    public void loginChecksThePinAndForgotPinOpensCheckHint() {
        LoginActivity login = register("123456", "cat");
        EditText pin = type(login, R.id.editTextLoginPin, "654321");
        click(login, R.id.buttonLogin);
        assertNotNull(pin.getError());
        // A wrong PIN starts no activity, and the login screen stays open for another try.
        assertNull(shadowOf(login).getNextStartedActivity());

        click(login, R.id.buttonForgotPin);
        next(login, CheckHint.class);

        // The right PIN still logs in after a failed attempt and a trip to CheckHint.
        assertNotNull(login(login));
    }

    @Test
    public void addedEntriesShowInTheList() {
        login(register("123456", "cat"));
        click(home.get(), R.id.buttonHomeAdd);
        AddDetails add = next(home.get(), AddDetails.class);
        // Each empty required field is reported in turn (site, then username, then password), and
        // no confirmation appears until all three are filled.
        click(add, R.id.buttonAddSave);
        assertNotNull(((EditText) add.findViewById(R.id.editTextAddSite)).getError());
        type(add, R.id.editTextAddSite, "mail");
        click(add, R.id.buttonAddSave);
        assertNotNull(((EditText) add.findViewById(R.id.editTextAddUsername)).getError());
        type(add, R.id.editTextAddUsername, "bob");
        click(add, R.id.buttonAddSave);
        assertNotNull(((EditText) add.findViewById(R.id.editTextAddPassword)).getError());
        noDialog();

        add("mail", "bob");
        assertEquals(List.of("mail\nbob"), items());
    }

    @Test
    public void tappingAnEntryEditsIt() {
        login(register("123456", "cat"));
        add("mail", "bob");
        // Refreshes HomeActivity's rows after the add so that position 0 exists when the item is
        // clicked.
        items();
        ListView listView = home.get().findViewById(R.id.listViewHome);
        // The view and id are null and 0 because HomeActivity.onItemClick uses only the position.
        listView.performItemClick(null, 0, 0);
        EditDetails edit = next(home.get(), EditDetails.class);
        assertEquals("mail.com", ((EditText) edit.findViewById(R.id.editTextEditUrl)).getText().toString());

        type(edit, R.id.editTextEditUsername, "alice");
        click(edit, R.id.buttonEditUpdate);
        confirm();
        // Only the username changed, so the label goes from "mail\nbob" to "mail\nalice".
        assertEquals(List.of("mail\nalice"), items());
    }

    @Test
    public void longPressDeletesOneAndDeleteAllEmptiesTheList() {
        login(register("123456", "cat"));
        add("mail", "bob");
        add("bank", "ann");
        // Loads both new entries into rows before the long press looks up position 0.
        items();
        ListView listView = home.get().findViewById(R.id.listViewHome);
        // Calls the long-click listener directly, since HomeActivity's handler reads only the
        // position; position 0 is expected to be "mail", leaving "bank".
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 0, 0);
        confirm();
        assertEquals(List.of("bank\nann"), items());

        click(home.get(), R.id.buttonHomeDeleteAll);
        confirm();
        assertEquals(List.of(), items());
    }

    @Test
    public void checkHintOpensChangePinWhichSavesAMatchingPin() {
        register("123456", "cat");
        // Built without an intent, so it skips the class check in start().
        CheckHint check = Robolectric.buildActivity(CheckHint.class).setup().get();
        EditText hint = type(check, R.id.editTextHint, "dog");
        click(check, R.id.buttonProceed);
        assertEquals("Hint Does not Matched", hint.getError().toString());

        type(check, R.id.editTextHint, "cat");
        click(check, R.id.buttonProceed);
        ChangePin change = next(check, ChangePin.class);
        type(change, R.id.editTextChangePin1, "111111");
        type(change, R.id.editTextChangePin2, "222222");
        // Different new PINs get no confirmation dialog, so the saved PIN stays "123456".
        click(change, R.id.buttonChangePinSave);
        noDialog();

        type(change, R.id.editTextChangePin2, "111111");
        click(change, R.id.buttonChangePinSave);
        confirm();
        assertEquals("111111", prefs().getString("Pin", null));
        // After saving, ChangePin is expected to open LoginActivity with the new PIN in effect.
        next(change, LoginActivity.class);
    }

    @Test
    public void changedHintIsTheOneCheckHintAccepts() {
        login(register("123456", "cat"));
        click(home.get(), R.id.buttonHomeChangeHint);
        ChangeHint change = next(home.get(), ChangeHint.class);
        click(change, R.id.buttonChangeHintSave);
        assertNotNull(((EditText) change.findViewById(R.id.editTextChangeHint)).getError());
        noDialog();

        type(change, R.id.editTextChangeHint, "dog");
        click(change, R.id.buttonChangeHintSave);
        confirm();
        assertTrue(change.isFinishing());

        CheckHint check = Robolectric.buildActivity(CheckHint.class).setup().get();
        type(check, R.id.editTextHint, "cat");
        click(check, R.id.buttonProceed);
        // The old hint "cat" no longer passes, so CheckHint starts nothing; only the new hint
        // "dog" opens ChangePin.
        assertNull(shadowOf(check).getNextStartedActivity());
        type(check, R.id.editTextHint, "dog");
        click(check, R.id.buttonProceed);
        next(check, ChangePin.class);
    }
}
