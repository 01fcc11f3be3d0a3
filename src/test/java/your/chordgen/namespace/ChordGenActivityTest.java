/*
 * Drives the launcher screen through Robolectric: each test starts it fresh, picks entries in the
 * key and chord spinners, and checks the sound played, the history rows, the wake lock, and the
 * FAQ and About screens it opens. Shadow players are gathered into a shared list as they are
 * created on background player threads, so tests poll that list. Work posted to the main looper
 * runs only when idle() is called, which is why most actions are followed by it.
 */
package your.chordgen.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ChordGenActivityTest {
  /**
   * Filled by the create listener on player threads while the test thread reads it, hence a
   * copy-on-write list; index n-1 holds the n-th player created.
   */
  private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<ShadowMediaPlayer>();
  private ActivityController<? extends Activity> controller;
  private ChordGenActivity activity;
  private Spinner keys, chords;
  private ListView history;

  /** Starts the app as Android does, through the manifest's launcher activity. */
  @Before
  public void launch() throws Exception {
    // Every data source reports a 1000 ms length with no preparation delay, so prepare() and
    // start() succeed at once for any asset.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    // An asset's data source is told apart by its offset inside the app's package.
    DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
    Application app = RuntimeEnvironment.getApplication();
    // The activity class comes from the package's launch intent, so the test follows whatever the
    // manifest marks as launcher. setup() then takes it through create to resume.
    Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    controller = Robolectric.buildActivity(
        Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup();
    activity = (ChordGenActivity) controller.get();
    keys = (Spinner) activity.findViewById(R.id.spinner1);
    chords = (Spinner) activity.findViewById(R.id.spinner2);
    history = (ListView) activity.findViewById(R.id.listView1);
  }

  @Test
  public void startShowsMainScreenAndKeepsItAwake() {
    assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    // Twelve keys plus a vertical prompt at position 0, which is the starting selection; the chord
    // spinner likewise has 22 types plus its prompt.
    assertEquals(13, keys.getCount());
    assertEquals("K\nE\nY", keys.getSelectedItem());
    assertEquals("B", keys.getItemAtPosition(12));
    assertEquals(23, chords.getCount());
    assertEquals("C\nh\no\nr\nd", chords.getSelectedItem());
    assertEquals("maj9", chords.getItemAtPosition(22));
    assertEquals(0, history.getAdapter().getCount());
    assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
    // The lock must track visibility: held while resumed, dropped after stop, taken again on
    // restart, and released after destroy.
    PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
    assertTrue(lock.isHeld());
    controller.pause().stop();
    assertFalse(lock.isHeld());
    controller.restart().start().resume();
    assertTrue(lock.isHeld());
    controller.pause().stop().destroy();
    assertFalse(lock.isHeld());
  }

  @Test
  public void pickPlaysAndRecordsInEitherOrder() throws Exception {
    // A key alone plays nothing. The chord completes the pair, so key 3 and chord 1 join to
    // sounds/3/31.mp3, a row is added, and both spinners go back to the prompt at 0.
    select(keys, 3);
    assertEquals(0, history.getAdapter().getCount());
    select(chords, 1);
    assertEquals(asset("sounds/3/31.mp3"), awaitPlayer(1).getDataSource());
    assertRow(0, "[ x x 0 2 3 2 ]", "D");
    assertEquals(0, keys.getSelectedItemPosition());
    assertEquals(0, chords.getSelectedItemPosition());

    // The reverse order works too: chord 12 then key 2 gives sounds/2/212.mp3, and the row is
    // appended at index 1 after the earlier one.
    select(chords, 12);
    assertEquals(1, history.getAdapter().getCount());
    select(keys, 2);
    assertEquals(asset("sounds/2/212.mp3"), awaitPlayer(2).getDataSource());
    assertRow(1, "[ x 4 6 4 5 4 ]", "C#m7");
    // One player per completed pair and none for a lone selection.
    assertEquals(2, players.size());
  }

  @Test
  public void tapOnRowReplaysItsChord() throws Exception {
    select(keys, 1);
    select(chords, 1);
    awaitPlayer(1);
    select(keys, 12);
    select(chords, 22);
    awaitPlayer(2);
    // Row 0 is the oldest chord (key 1, chord 1), so the tap creates a third player on
    // sounds/1/11.mp3.
    history.performItemClick(null, 0, 0);
    assertEquals(asset("sounds/1/11.mp3"), awaitPlayer(3).getDataSource());
  }

  @Test
  public void longPressAsksBeforeRemovingRow() throws Exception {
    select(keys, 2);
    select(chords, 12);
    longPressRow(0);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Remove chord C#m7", shadowOf(dialog).getTitle().toString());
    assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
    // Cancelling keeps the row; idle() lets the click handler run before the count is read.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertEquals(1, history.getAdapter().getCount());

    longPressRow(0);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(0, history.getAdapter().getCount());
  }

  @Test
  public void faqButtonOpensSixQuestionsWithAnswers() {
    activity.findViewById(R.id.imageButton1).performClick();
    Activity faq = openNextScreen("FAQ");
    // Question and answer ids in pairs. Each answer must be the sibling right after its question
    // in the same parent.
    int[] pairs = {R.id.textView1, R.id.textView11, R.id.textView2, R.id.textView22,
        R.id.textView3, R.id.textView33, R.id.textView9, R.id.textView99,
        R.id.textView10, R.id.textView1010, R.id.textView111, R.id.textView1111};
    for (int i = 0; i < pairs.length; i += 2) {
      TextView question = (TextView) faq.findViewById(pairs[i]);
      TextView answer = (TextView) faq.findViewById(pairs[i + 1]);
      ViewGroup parent = (ViewGroup) question.getParent();
      assertTrue(question.getText().toString().endsWith("?"));
      assertTrue(answer.getText().length() > 0);
      assertSame(answer, parent.getChildAt(parent.indexOfChild(question) + 1));
    }
    assertEquals("How can i delete chords?", ((TextView) faq.findViewById(R.id.textView9)).getText());
  }

  @Test
  public void aboutButtonOpensTextAndTappableLink() {
    activity.findViewById(R.id.imageButton2).performClick();
    Activity about = openNextScreen("About");
    assertTrue(((TextView) about.findViewById(R.id.textView1)).getText().toString().contains("ChordGen V1.0.0"));
    TextView link = (TextView) about.findViewById(R.id.textView2);
    Spanned text = (Spanned) link.getText();
    URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
    assertEquals("ExampleDev", text.toString());
    assertEquals(1, spans.length);
    assertEquals("https://play.google.com/store/apps/developer?id=ExampleDev", spans[0].getURL());
    assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
  }

  @Test
  public void unknownOptionLeavesScreenEmpty() {
    // An option value the screen does not handle inflates no layout, so the content view stays
    // without children.
    Intent intent = new Intent(activity, optionsMenu.class).putExtra("option", "Help");
    Activity screen = Robolectric.buildActivity(optionsMenu.class, intent).setup().get();
    assertEquals(0, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
  }

  @Test
  public void comingBackFromFaqShowsSameHistory() throws Exception {
    select(keys, 3);
    select(chords, 1);
    // The main screen is stopped while FAQ is in front and then restarted; its history must still
    // hold the row added before.
    activity.findViewById(R.id.imageButton1).performClick();
    controller.pause().stop();
    openNextScreen("FAQ");
    controller.restart().start().resume();
    assertEquals(1, history.getAdapter().getCount());
    assertRow(0, "[ x x 0 2 3 2 ]", "D");
  }

  private void select(Spinner spinner, int position) {
    // setSelection alone does not deliver the selection callback; idling the main looper runs the
    // posted work so the listener fires before the test goes on.
    spinner.setSelection(position);
    idle();
  }

  private void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void longPressRow(int position) {
    // The listener is called directly with a null view and the row position as both position and
    // id, then the looper runs whatever it posted, such as the dialog.
    history.getOnItemLongClickListener().onItemLongClick(history, null, position, position);
    idle();
  }

  private void assertRow(int position, String fingering, String name) {
    // A fresh row view is built from the adapter rather than read from the list's children, so no
    // layout pass is needed; text1 holds the fingering and text2 the name.
    View row = history.getAdapter().getView(position, null, history);
    assertEquals(fingering, ((TextView) row.findViewById(R.id.text1)).getText().toString());
    assertEquals(name, ((TextView) row.findViewById(R.id.text2)).getText().toString());
  }

  private Activity openNextScreen(String option) {
    // Robolectric only records the started intent, so the test checks its target and extra and
    // builds optionsMenu from it by hand.
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(optionsMenu.class.getName(), next.getComponent().getClassName());
    assertEquals(option, next.getStringExtra("option"));
    return Robolectric.buildActivity(optionsMenu.class, next).setup().get();
  }

  private DataSource asset(String path) throws Exception {
    // The expected source goes through the same descriptor transform set in launch(), so it equals
    // a player's source only when the asset offsets match.
    AssetFileDescriptor afd = activity.getAssets().openFd(path);
    return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
  }

  /** Waits for the player thread of the n-th chord played to start playing. */
  private ShadowMediaPlayer awaitPlayer(int n) throws InterruptedException {
    // Up to 500 polls 10 ms apart, about five seconds, because playback starts on a separate
    // thread the main looper does not drive. fail() throws, so the null return is never reached.
    for (int i = 0; i < 500; i++) {
      if (players.size() >= n && players.get(n - 1).getState() == ShadowMediaPlayer.State.STARTED) {
        return players.get(n - 1);
      }
      Thread.sleep(10);
    }
    fail("chord " + n + " was not played");
    return null;
  }
}
