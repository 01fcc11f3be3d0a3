/*
 * An Android activity that builds a history of chords from two spinners, a key and a chord type,
 * and can replay or remove them. Choosing a non-placeholder item in both spinners plays a sound
 * file whose asset path comes from the two positions. It also appends a five-string entry to the
 * history list, redraws the list view and resets both spinners to their placeholder. The history
 * list is shared by reference with the list adapter, so each change is followed by fillData to
 * rebuild the view. Tapping a row replays its file, and a long press asks before removing it.
 */
package your.chordgen.namespace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screen on through a dim wake lock while the activity is visible, and routes the volume
 * keys to the music stream.
 */
public class ChordGenActivity extends Activity {
  Spinner keys, chords;
  ListView chordlview;
  ImageButton faqbtn, abtbtn;
  /**
   * Spinner labels for keys; position 0 is a placeholder, and positions 1 to 12 are the case
   * numbers getkey switches on.
   */
  private List<String> keylist = new ArrayList<String>();
  /**
   * Spinner labels for chord types; position 0 is a placeholder, and positions 1 to 22 match
   * getkey's inner cases.
   */
  private List<String> chordlist = new ArrayList<String>();
  /**
   * History entries, each a five-string list: the pattern string, the key position, the chord
   * position, the key name and the chord suffix. The adapter reads this same list object, so any
   * change shows only after fillData builds a new adapter.
   */
  private ArrayList<List> chordlviewl = new ArrayList<List>();
  /**
   * Last positions seen in each spinner, both starting at 0, the placeholder. They let the
   * selection listener ignore callbacks that report no change.
   */
  private int currentSlectItemKey = 0, currentSlectItemChord = 0;
  /**
   * Holds only the most recently started player; each play replaces the reference with a new
   * instance.
   */
  private RecorderActivity recNotes;
  protected PowerManager.WakeLock mWakeLock;

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before setContentView, so this call comes first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);

    keys = (Spinner) findViewById(R.id.spinner1);
    chords = (Spinner) findViewById(R.id.spinner2);
    chordlview = (ListView) findViewById(R.id.listView1);
    faqbtn = (ImageButton) findViewById(R.id.imageButton1);
    abtbtn = (ImageButton) findViewById(R.id.imageButton2);
    // Both spinners share one listener, which reads both positions itself rather than trusting the
    // position argument.
    keys.setOnItemSelectedListener(oncatselected);
    chords.setOnItemSelectedListener(oncatselected);
    chordlview.setOnItemLongClickListener(onnotelongclick);
    chordlview.setOnItemClickListener(onnoteclick);
    faqbtn.setOnClickListener(onclickfaq);
    abtbtn.setOnClickListener(onclickabt);

    // The adapters are set here, and setting them can fire a selection callback for position 0.
    // That callback is ignored because the tracked positions already are 0.
    fillDataKey();
    fillDataChord();

    // While this activity is in front, the hardware volume keys adjust the music stream that the
    // chord sounds play on.
    this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

    // The power service supplies the wake lock that the lifecycle methods below acquire and
    // release.
    PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
    // The dim wake lock keeps the screen from switching off while the activity is visible. It is
    // acquired here and in onRestart, and released in onStop and onDestroy. It is not reference
    // counted, so a release after onStop's does nothing.
    mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
    mWakeLock.setReferenceCounted(false);
    mWakeLock.acquire();
  }

  @Override
  public void onDestroy() {
    // Releases the lock before the activity is torn down. After onStop's release, this does nothing.
    mWakeLock.release();
    super.onDestroy();
  }

  @Override
  public void onStop() {
    // Lets the screen switch off while the activity is in the background.
    mWakeLock.release();
    super.onStop();
  }

  @Override
  public void onRestart() {
    // Re-acquires the lock that onStop released when the activity returns from the background.
    // onRestart does not run on first launch, and onCreate acquires the lock then.
    mWakeLock.acquire();
    super.onRestart();
  }

  @Override
  public void onResume() {
    // Rebuilds the list adapter from the current history each time the activity comes to the
    // front. On first launch the history is empty, so the list starts blank.
    fillData();
    super.onResume();
  }

  /**
   * Both buttons open the same options activity and differ only in the "option" extra, "FAQ" here
   * and "About" below.
   */
  View.OnClickListener onclickfaq = new View.OnClickListener() { 
    public void onClick(View v) {
      Intent view = new Intent(ChordGenActivity.this, optionsMenu.class);
      view.putExtra("option","FAQ");
      startActivity(view);
    }
  };

  View.OnClickListener onclickabt = new View.OnClickListener() { 
    public void onClick(View v) {
      Intent view = new Intent(ChordGenActivity.this, optionsMenu.class);
      view.putExtra("option","About");
      startActivity(view);
    }
  };

  /**
   * Plays and records a chord once both spinners hold a non-placeholder item, in whichever order
   * the user picks them.
   */
  AdapterView.OnItemSelectedListener oncatselected = new AdapterView.OnItemSelectedListener() {
    public void onNothingSelected(AdapterView<?> parent) { }

    // The position argument is unused; both spinners are queried, so either spinner's callback
    // sees the full pair.
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // This acts only when at least one spinner moved since the last callback. Example: picking
      // key 3 gives (3,0), which is stored, but nothing plays. Picking chord 10 then gives (3,10),
      // which plays.
      if (keys.getSelectedItemPosition() != currentSlectItemKey || chords.getSelectedItemPosition() != currentSlectItemChord) {
        currentSlectItemKey = keys.getSelectedItemPosition();
        currentSlectItemChord = chords.getSelectedItemPosition();
        // Position 0 in either spinner is the placeholder, so a half-made choice only updates the
        // tracked positions.
        if (currentSlectItemKey != 0 && currentSlectItemChord != 0) {

          // Builds the asset path from the key position as folder and the key position followed by
          // the chord position as file name. Example: key 3 and chord 10 give "sounds/3/310.mp3".
          String chordname = "sounds/"+currentSlectItemKey+"/"+currentSlectItemKey+""+currentSlectItemChord+".mp3";
          // A new player is made and started for each chord. The previous one is not stopped here.
          recNotes = new RecorderActivity(ChordGenActivity.this,chordname);
          recNotes.start();

          // getkey reads the spinners' selected labels, so it must run before the reset below.
          // Swapped, the entry would record the placeholder labels.
          chordlviewl.add(getkey(currentSlectItemKey,currentSlectItemChord));
          fillData();
          // The reset fires the listener again. By then the positions differ from the stored pair,
          // so they are stored, but they are 0 and the inner test stops any replay.
          keys.setSelection(0, true);
          chords.setSelection(0, true);
        }
      }
    }
  };

  /**
   * Asks for confirmation before deleting a history row. The row index is captured as final for
   * use in the dialog's callback.
   */
  AdapterView.OnItemLongClickListener onnotelongclick = new AdapterView.OnItemLongClickListener() { 
    public boolean onItemLongClick(AdapterView<?> av, View  v, final int position, long id) { 
      AlertDialog.Builder alert = new AlertDialog.Builder(ChordGenActivity.this);
      // The title joins the entry's key name and chord suffix, slots 3 and 4. Example: "C#" and
      // "m" give "Remove chord C#m".
      alert.setTitle("Remove chord " + chordlviewl.get(position).get(3) + chordlviewl.get(position).get(4));
      alert.setMessage("Are you sure?");

      // Removes the row only on Ok. Removing from the shared list and calling fillData keeps the
      // adapter and the list in step.
      alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
          // The position is the one captured when the dialog opened. Only this handler removes
          // rows, and the open dialog blocks further taps, so the index is still current.
          chordlviewl.remove(position); 
          fillData();
        }
      });

      // Cancel does nothing, and the dialog closes by default.
      alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {}
      });

      alert.show(); 
      // Returning true consumes the long click, so the release that ends it is no tap that replays
      // the chord.
      return true;
    }
  };

  //Play notes in current chord when chord in history selected
  AdapterView.OnItemClickListener onnoteclick = new AdapterView.OnItemClickListener() { 
    // Replays a history row by rebuilding the same asset path the selection listener used, from
    // the stored slot 1 key position and slot 2 chord position.
    public void onItemClick(AdapterView<?> av, View  v, final int position, long id) {
      // Example: an entry with "12" and "5" in slots 1 and 2 gives "sounds/12/125.mp3".
      String chordname = "sounds/"+chordlviewl.get(position).get(1).toString()+"/"+chordlviewl.get(position).get(1).toString()+
        ""+chordlviewl.get(position).get(2).toString()+".mp3";
      recNotes = new RecorderActivity(ChordGenActivity.this,chordname);
      recNotes.start();
    }
  };

  /**
   * Builds one history entry for a key position (1 to 12) and a chord position (1 to 22) from a
   * nested lookup table. Both spinners offer exactly these ranges beyond the placeholder, so every
   * reachable pair has a table string. Any other pair would leave the pattern as an empty string.
   */
  private List getkey(int index, int colindex) {
    List<String> returnList = new ArrayList<String>();

    String imgkey = "";
    // The outer switch selects the key position and the inner one the chord position. Each inner
    // case sets one bracketed six-slot pattern string.
    switch (index) {
      case 1:
        switch (colindex) {
          case 1: imgkey = "[ x 3 2 0 1 0 ]"; break;
          case 2: imgkey = "[ x 3 5 5 4 3 ]"; break;
          case 3: imgkey = "[ x 3 4 5 4 x ]"; break;
          case 4: imgkey = "[ x 3 2 1 1 0 ]"; break;
          case 5: imgkey = "[ x 3 3 0 1 1 ]"; break;
          case 6: imgkey = "[ x 3 2 2 1 0 ]"; break;
          case 7: imgkey = "[ x 3 2 3 1 0 ]"; break;
          case 8: imgkey = "[ x 3 2 0 0 0 ]"; break;
          case 9: imgkey = "[ x 3 2 3 3 0 ]"; break;
          case 10: imgkey = "[ x 3 0 0 1 0 ]"; break;
          case 11: imgkey = "[ 8 10 10 8 10 8 ]"; break;
          case 12: imgkey = "[ x 3 5 3 4 3 ]"; break;
          case 13: imgkey = "[ x 3 5 4 4 3 ]"; break;
          case 14: imgkey = "[ x 3 1 3 3 x ]"; break;
          case 15: imgkey = "[ x 3 0 3 3 1 ]"; break;
          case 16: imgkey = "[ x 3 3 3 1 1 ]"; break;
          case 17: imgkey = "[ x 3 2 3 3 5 ]"; break;
          case 18: imgkey = "[ x 3 2 2 3 3 ]"; break;
          case 19: imgkey = "[ x 3 4 5 5 x ]"; break;
          case 20: imgkey = "[ x 3 4 3 5 0 ]"; break;
          case 21: imgkey = "[ x 3 6 3 5 4 ]"; break;
          case 22: imgkey = "[ 8 7 9 7 8 x ]"; break;
        } 
        break;
      case 2:
        switch (colindex) {
          case 1: imgkey = "[ x 4 6 6 6 4 ]"; break;
          case 2: imgkey = "[ x 4 6 6 5 4 ]"; break;
          case 3: imgkey = "[ x 4 5 6 5 x ]"; break;
          case 4: imgkey = "[ x 4 3 2 2 x ]"; break;
          case 5: imgkey = "[ x 4 6 6 7 4 ]"; break;
          case 6: imgkey = "[ x 4 6 6 6 6 ]"; break;
          case 7: imgkey = "[ x 4 6 4 6 4 ]"; break;
          case 8: imgkey = "[ x 4 6 5 6 4 ]"; break;
          case 9: imgkey = "[ x 4 3 4 4 x ]"; break;
          case 10: imgkey = "[ x 4 6 8 6 4 ]"; break;
          case 11: imgkey = "[ 9 11 11 9 11 9 ]"; break;
          case 12: imgkey = "[ x 4 6 4 5 4 ]"; break;
          case 13: imgkey = "[ x 4 6 5 5 4 ]"; break;
          case 14: imgkey = "[ x 4 2 4 4 x ]"; break;
          case 15: imgkey = "[ x 4 x 4 4 2 ]"; break;
          case 16: imgkey = "[ x 4 4 4 2 2 ]"; break;
          case 17: imgkey = "[ x 4 3 4 4 6 ]"; break;
          case 18: imgkey = "[ x 4 3 3 4 4 ]"; break;
          case 19: imgkey = "[ x 4 5 6 6 x ]"; break;
          case 20: imgkey = "[ x 4 5 4 6 x ]"; break;
          case 21: imgkey = "[ x 4 7 4 6 5 ]"; break;
          case 22: imgkey = "[ 9 8 10 8 9 x ]"; break;
        } 
        break;
      case 3:
        switch (colindex) {
          case 1: imgkey = "[ x x 0 2 3 2 ]"; break;
          case 2: imgkey = "[ x x 0 2 3 1 ]"; break;
          case 3: imgkey = "[ x x 0 1 3 1 ]"; break;
          case 4: imgkey = "[ x x 0 3 3 2 ]"; break;
          case 5: imgkey = "[ x x 0 2 3 3 ]"; break;
          case 6: imgkey = "[ x x 0 2 0 2 ]"; break;
          case 7: imgkey = "[ x x 0 2 1 2 ]"; break;
          case 8: imgkey = "[ x x 0 2 2 2 ]"; break;
          case 9: imgkey = "[ x x 0 2 1 0 ]"; break;
          case 10: imgkey = "[ x 5 4 2 3 0 ]"; break;
          case 11: imgkey = "[ x x 0 2 0 1 ]"; break;
          case 12: imgkey = "[ x x 0 2 1 1 ]"; break;
          case 13: imgkey = "[ x x 0 2 2 1 ]"; break;
          case 14: imgkey = "[ x 5 3 5 5 x ]"; break;
          case 15: imgkey = "[ x x 0 5 5 3 ]"; break;
          case 16: imgkey = "[ x 5 5 5 3 3 ]"; break;
          case 17: imgkey = "[ x 5 4 5 5 7 ]"; break;
          case 18: imgkey = "[ x 5 4 4 5 5 ]"; break;
          case 19: imgkey = "[ x x 0 1 3 2 ]"; break;
          case 20: imgkey = "[ x x 0 1 1 2 ]"; break;
          case 21: imgkey = "[ x 5 8 5 7 6 ]"; break;
          case 22: imgkey = "[ 10 9 11 9 10 x ]"; break;
        } 
        break;
      case 4:
        switch (colindex) {
          case 1: imgkey = "[ x 6 8 8 8 6 ]"; break;
          case 2: imgkey = "[ x 6 8 8 7 6 ]"; break;
          case 3: imgkey = "[ x 6 7 8 7 x ]"; break;
          case 4: imgkey = "[ x 6 5 4 4 x ]"; break;
          case 5: imgkey = "[ x 6 8 8 9 6 ]"; break;
          case 6: imgkey = "[ x x 1 3 1 3 ]"; break;
          case 7: imgkey = "[ x x 1 3 2 3 ]"; break;
          case 8: imgkey = "[ x x 1 3 3 3 ]"; break;
          case 9: imgkey = "[ x 6 5 6 6 x ]"; break;
          case 10: imgkey = "[ x 6 8 10 8 6 ]"; break;
          case 11: imgkey = "[ x x 1 3 1 2 ]"; break;
          case 12: imgkey = "[ x x 1 3 2 2 ]"; break;
          case 13: imgkey = "[ x x 1 3 3 2 ]"; break;
          case 14: imgkey = "[ x 6 4 6 6 x ]"; break;
          case 15: imgkey = "[ x 6 x 6 6 4 ]"; break;
          case 16: imgkey = "[ x 6 6 6 4 4 ]"; break;
          case 17: imgkey = "[ x 6 5 6 6 8 ]"; break;
          case 18: imgkey = "[ x 6 5 5 6 6 ]"; break;
          case 19: imgkey = "[ x x 1 2 4 3 ]"; break;
          case 20: imgkey = "[ x 6 7 6 8 x ]"; break;
          case 21: imgkey = "[ x 6 9 6 8 7 ]"; break;
          case 22: imgkey = "[ x x 1 0 3 1 ]"; break;
        } 
        break;
      case 5:
        switch (colindex) {
          case 1: imgkey = "[ 0 2 2 1 0 0 ]"; break;
          case 2: imgkey = "[ 0 2 2 0 0 0 ]"; break;
          case 3: imgkey = "[ x 7 8 9 8 x ]"; break;
          case 4: imgkey = "[ 0 3 2 1 1 0 ]"; break;
          case 5: imgkey = "[ 0 2 2 2 0 0 ]"; break;
          case 6: imgkey = "[ 0 2 2 1 2 0 ]"; break;
          case 7: imgkey = "[ 0 2 0 1 0 0 ]"; break;
          case 8: imgkey = "[ 0 2 2 4 4 4 ]"; break;
          case 9: imgkey = "[ x 7 6 7 7 x ]"; break;
          case 10: imgkey = "[ 0 2 4 1 0 0 ]"; break;
          case 11: imgkey = "[ 0 2 2 0 2 0 ]"; break;
          case 12: imgkey = "[ 0 2 2 0 3 0 ]"; break;
          case 13: imgkey = "[ x x 2 4 4 3 ]"; break;
          case 14: imgkey = "[ x 7 5 7 7 x ]"; break;
          case 15: imgkey = "[ 0 2 2 2 3 2 ]"; break;
          case 16: imgkey = "[ 0 2 0 2 0 0 ]"; break;
          case 17: imgkey = "[ x 7 6 7 7 9 ]"; break;
          case 18: imgkey = "[ x 7 6 6 7 7 ]"; break;
          case 19: imgkey = "[ 0 x 2 3 5 4 ]"; break;
          case 20: imgkey = "[ 0 7 8 7 9 0 ]"; break;
          case 21: imgkey = "[ 0 7 10 7 9 8 ]"; break;
          case 22: imgkey = "[ 0 2 1 1 0 2 ]"; break;
        } 
        break;
      case 6:
        switch (colindex) {
          case 1: imgkey = "[ 1 3 3 2 1 1 ]"; break;
          case 2: imgkey = "[ 1 3 3 1 1 1 ]"; break;
          case 3: imgkey = "[ x 8 9 10 9 x ]"; break;
          case 4: imgkey = "[ x 8 7 6 6 x ]"; break;
          case 5: imgkey = "[ 1 3 3 3 1 1 ]"; break;
          case 6: imgkey = "[ x x 3 2 3 1 ]"; break;
          case 7: imgkey = "[ 1 3 1 2 1 1 ]"; break;
          case 8: imgkey = "[ x x 3 2 1 0 ]"; break;
          case 9: imgkey = "[ x 8 7 8 8 x ]"; break;
          case 10: imgkey = "[ x x 3 2 1 3 ]"; break;
          case 11: imgkey = "[ 1 3 3 1 3 1 ]"; break;
          case 12: imgkey = "[ 1 3 3 1 4 1 ]"; break;
          case 13: imgkey = "[ x x 3 1 1 0 ]"; break;
          case 14: imgkey = "[ x 8 6 8 8 x ]"; break;
          case 15: imgkey = "[ 1 3 1 3 1 3 ]"; break;
          case 16: imgkey = "[ 1 3 1 3 1 1 ]"; break;
          case 17: imgkey = "[ x 8 7 8 8 10 ]"; break;
          case 18: imgkey = "[ x 8 7 7 8 8 ]"; break;
          case 19: imgkey = "[ x x 3 4 6 5 ]"; break;
          case 20: imgkey = "[ x 8 9 8 10 x ]"; break;
          case 21: imgkey = "[ x 8 11 8 10 9 ]"; break;
          case 22: imgkey = "[ 1 0 3 0 1 0 ]"; break;
        } 
        break;
      case 7:
        switch (colindex) {
          case 1: imgkey = "[ 2 4 4 3 2 2 ]"; break;
          case 2: imgkey = "[ 2 4 4 2 2 2 ]"; break;
          case 3: imgkey = "[ x 9 10 11 10 x ]"; break;
          case 4: imgkey = "[ x 9 8 7 7 x ]"; break;
          case 5: imgkey = "[ 2 4 4 4 2 2 ]"; break;
          case 6: imgkey = "[ x x 4 3 4 2 ]"; break;
          case 7: imgkey = "[ 2 4 2 3 2 2 ]"; break;
          case 8: imgkey = "[ x x 4 3 2 1 ]"; break;
          case 9: imgkey = "[ x 9 8 9 9 x ]"; break;
          case 10: imgkey = "[ x x 4 3 2 4 ]"; break;
          case 11: imgkey = "[ 2 4 4 2 4 2 ]"; break;
          case 12: imgkey = "[ 2 4 4 2 5 2 ]"; break;
          case 13: imgkey = "[ x x 4 6 6 5 ]"; break;
          case 14: imgkey = "[ x 9 7 9 9 x ]"; break;
          case 15: imgkey = "[ 2 4 2 4 2 4 ]"; break;
          case 16: imgkey = "[ 2 4 2 4 2 2 ]"; break;
          case 17: imgkey = "[ x 9 8 9 9 11 ]"; break;
          case 18: imgkey = "[ x 9 8 8 9 9 ]"; break;
          case 19: imgkey = "[ x x 4 5 7 6 ]"; break;
          case 20: imgkey = "[ x 9 10 9 11 x ]"; break;
          case 21: imgkey = "[ x 9 12 9 11 10 ]"; break;
          case 22: imgkey = "[ 2 1 3 1 2 x ]"; break;
        } 
        break;
      case 8:
        switch (colindex) {
          case 1: imgkey = "[ 3 2 0 0 0 3 ]"; break;
          case 2: imgkey = "[ 3 5 5 3 3 3 ]"; break;
          case 3: imgkey = "[ x 10 11 12 11 x ]"; break;
          case 4: imgkey = "[ 3 2 1 0 0 3 ]"; break;
          case 5: imgkey = "[ 3 3 0 0 1 3 ]"; break;
          case 6: imgkey = "[ 3 2 0 0 0 0 ]"; break;
          case 7: imgkey = "[ 3 2 0 0 0 1 ]"; break;
          case 8: imgkey = "[ 3 2 0 0 0 2 ]"; break;
          case 9: imgkey = "[ x 10 9 10 10 x ]"; break;
          case 10: imgkey = "[ 3 0 0 0 0 3 ]"; break;
          case 11: imgkey = "[ 3 5 5 3 5 3 ]"; break;
          case 12: imgkey = "[ 3 5 5 3 6 3 ]"; break;
          case 13: imgkey = "[ x x 5 7 7 6 ]"; break;
          case 14: imgkey = "[ x 10 8 10 10 x ]"; break;
          case 15: imgkey = "[ 3 5 3 5 3 5 ]"; break;
          case 16: imgkey = "[ 3 5 3 5 3 3 ]"; break;
          case 17: imgkey = "[ 3 x 3 2 0 0 ]"; break;
          case 18: imgkey = "[ x 10 9 9 10 10 ]"; break;
          case 19: imgkey = "[ x x 5 6 8 7 ]"; break;
          case 20: imgkey = "[ x 10 11 10 12 x ]"; break;
          case 21: imgkey = "[ 3 x 3 4 4 3 ]"; break;
          case 22: imgkey = "[ 3 2 4 2 3 x ]"; break;
        } 
        break;
      case 9:
        switch (colindex) {
          case 1: imgkey = "[ 4 6 6 5 4 4 ]"; break;
          case 2: imgkey = "[ 4 6 6 4 4 4 ]"; break;
          case 3: imgkey = "[ 4 5 6 4 x x ]"; break;
          case 4: imgkey = "[ x 11 10 9 9 x ]"; break;
          case 5: imgkey = "[ 4 6 6 6 4 4 ]"; break;
          case 6: imgkey = "[ x x 6 5 6 4 ]"; break;
          case 7: imgkey = "[ 4 6 4 5 4 4 ]"; break;
          case 8: imgkey = "[ x x 6 5 4 3 ]"; break;
          case 9: imgkey = "[ x 11 10 11 11 x ]"; break;
          case 10: imgkey = "[ x x 6 5 4 6 ]"; break;
          case 11: imgkey = "[ 4 6 6 4 6 4 ]"; break;
          case 12: imgkey = "[ 4 6 6 4 7 4 ]"; break;
          case 13: imgkey = "[ x x 6 8 8 7 ]"; break;
          case 14: imgkey = "[ x 11 9 11 11 x ]"; break;
          case 15: imgkey = "[ 4 6 4 6 4 6 ]"; break;
          case 16: imgkey = "[ 4 6 4 6 4 4 ]"; break;
          case 17: imgkey = "[ 4 x 4 3 1 1 ]"; break;
          case 18: imgkey = "[ x 11 10 10 11 11 ]"; break;
          case 19: imgkey = "[ x x 6 7 9 8 ]"; break;
          case 20: imgkey = "[ 4 5 4 5 x x ]"; break;
          case 21: imgkey = "[ 4 x 4 5 5 4 ]"; break;
          case 22: imgkey = "[ 4 3 5 3 4 x ]"; break;
        } 
        break;
      case 10:
        switch (colindex) {
          case 1: imgkey = "[ x 0 2 2 2 0 ]"; break;
          case 2: imgkey = "[ x 0 2 2 1 0 ]"; break;
          case 3: imgkey = "[ 5 6 7 5 x x ]"; break;
          case 4: imgkey = "[ x 0 3 2 2 1 ]"; break;
          case 5: imgkey = "[ x 0 2 2 3 0 ]"; break;
          case 6: imgkey = "[ x 0 2 2 2 2 ]"; break;
          case 7: imgkey = "[ x 0 2 0 2 0 ]"; break;
          case 8: imgkey = "[ x 0 2 1 2 0 ]"; break;
          case 9: imgkey = "[ x 0 2 4 2 3 ]"; break;
          case 10: imgkey = "[ x 0 2 4 2 0 ]"; break;
          case 11: imgkey = "[ x 0 2 2 1 2 ]"; break;
          case 12: imgkey = "[ x 0 2 0 1 0 ]"; break;
          case 13: imgkey = "[ x 0 2 1 1 0 ]"; break;
          case 14: imgkey = "[ x 12 10 12 12 x ]"; break;
          case 15: imgkey = "[ x 0 0 0 0 0 ]"; break;
          case 16: imgkey = "[ x 0 2 0 3 0 ]"; break;
          case 17: imgkey = "[ x 0 5 4 2 2 ]"; break;
          case 18: imgkey = "[ x 12 11 11 12 12 ]"; break;
          case 19: imgkey = "[ x 0 7 6 4 5 ]"; break;
          case 20: imgkey = "[ x 0 1 0 2 x ]"; break;
          case 21: imgkey = "[ x 0 3 0 2 1 ]"; break;
          case 22: imgkey = "[ 5 4 6 4 5 x ]"; break;
        } 
        break;
      case 11:
        switch (colindex) {
          case 1: imgkey = "[ x 1 3 3 3 1 ]"; break;
          case 2: imgkey = "[ x 1 3 3 2 1 ]"; break;
          case 3: imgkey = "[ 6 7 8 6 x x ]"; break;
          case 4: imgkey = "[ 6 5 4 7 x x ]"; break;
          case 5: imgkey = "[ x 1 3 3 4 1 ]"; break;
          case 6: imgkey = "[ x x 8 7 8 6 ]"; break;
          case 7: imgkey = "[ x 1 3 1 3 1 ]"; break;
          case 8: imgkey = "[ x 1 3 2 3 1 ]"; break;
          case 9: imgkey = "[ x 1 0 1 1 x ]"; break;
          case 10: imgkey = "[ x 1 3 5 3 1 ]"; break;
          case 11: imgkey = "[ 6 8 8 6 8 6 ]"; break;
          case 12: imgkey = "[ x 1 3 1 2 1 ]"; break;
          case 13: imgkey = "[ x 1 3 2 2 1 ]"; break;
          case 14: imgkey = "[ 6 8 6 6 6 8 ]"; break;
          case 15: imgkey = "[ 6 8 6 8 6 8 ]"; break;
          case 16: imgkey = "[ 6 8 6 8 6 6 ]"; break;
          case 17: imgkey = "[ 6 x 6 5 3 3 ]"; break;
          case 18: imgkey = "[ x 1 0 0 1 1 ]"; break;
          case 19: imgkey = "[ x x 8 9 11 10 ]"; break;
          case 20: imgkey = "[ x 1 2 1 3 x ]"; break;
          case 21: imgkey = "[ x 1 4 1 3 2 ]"; break;
          case 22: imgkey = "[ x 1 0 2 1 1 ]"; break;
        } 
        break;
      case 12:
        switch (colindex) {
          case 1: imgkey = "[ x 2 4 4 4 2 ]"; break;
          case 2: imgkey = "[ x 2 4 4 3 2 ]"; break;
          case 3: imgkey = "[ 7 8 9 7 x x ]"; break;
          case 4: imgkey = "[ 7 6 5 0 0 x ]"; break;
          case 5: imgkey = "[ x 2 4 4 5 2 ]"; break;
          case 6: imgkey = "[ x 2 1 1 0 2 ]"; break;
          case 7: imgkey = "[ x 2 1 2 0 2 ]"; break;
          case 8: imgkey = "[ x 2 4 3 4 2 ]"; break;
          case 9: imgkey = "[ x 2 1 2 2 x ]"; break;
          case 10: imgkey = "[ x 2 4 6 4 2 ]"; break;
          case 11: imgkey = "[ 7 9 9 7 9 7 ]"; break;
          case 12: imgkey = "[ x 2 4 2 3 2 ]"; break;
          case 13: imgkey = "[ x 2 4 3 3 2 ]"; break;
          case 14: imgkey = "[ x 2 0 2 2 x ]"; break;
          case 15: imgkey = "[ 7 9 7 9 7 9 ]"; break;
          case 16: imgkey = "[ 7 9 7 9 7 7 ]"; break;
          case 17: imgkey = "[ 7 x 7 6 4 4 ]"; break;
          case 18: imgkey = "[ x 2 1 1 2 2 ]"; break;
          case 19: imgkey = "[ x x 9 10 12 11 ]"; break;
          case 20: imgkey = "[ x 2 3 2 4 x ]"; break;
          case 21: imgkey = "[ x 2 5 2 4 3 ]"; break;
          case 22: imgkey = "[ 7 6 8 6 7 x ]"; break;
        } 
        break;
    }
    // The entry order is fixed: 0 is the pattern, 1 and 2 are the positions as strings, 3 is the
    // key name and 4 is the suffix. The adapter, the click listener and the remove dialog all
    // index into it this way.
    returnList.add(imgkey);
    returnList.add(index+"");
    returnList.add(colindex+"");

    // Keeps only the text before the first "/". Example: "C#/Db" gives "C#", and "E", with no
    // slash, stays "E".
    String keyName = keys.getSelectedItem().toString();
    keyName = keyName.split("/")[0];
    returnList.add(keyName);

    // Reads the chord label from the spinner, not from colindex. It therefore depends on the
    // spinner still showing the chosen item.
    String chordSuffix = chords.getSelectedItem().toString();
    // Both replacements are case-sensitive, so only "Maj" and "Min" change. "Maj" becomes "" and
    // "Min" becomes "m", while "maj7" and "mmaj7" stay as they are. Example: key "A" with "Min"
    // shows as "Am".
    chordSuffix = chordSuffix.replace("Maj","");
    chordSuffix = chordSuffix.replace("Min","m");
    returnList.add(chordSuffix);
    return returnList;
  }

  /**
   * Clears before adding, so calling it again does not duplicate the labels.
   */
  private void fillDataKey() {
    keylist.clear();
    // The placeholder holds line breaks and occupies position 0, which the selection listener
    // treats as "nothing chosen".
    keylist.add("K\nE\nY");
    keylist.add("C");
    keylist.add("C#/Db");
    keylist.add("D");
    keylist.add("D#/Eb");
    keylist.add("E");
    keylist.add("F");
    keylist.add("F#/Gb");
    keylist.add("G");
    keylist.add("G#/Ab");
    keylist.add("A");
    keylist.add("A#/Bb");
    keylist.add("B");

    // The closed spinner uses one layout with its text view id, and the dropdown rows use another.
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,  R.layout.style_spinner_dialog_box, R.id.spinnertext, keylist );  
    adapter.setDropDownViewResource(R.layout.style_spinner_item);  
    keys.setAdapter(adapter);
  }

  /**
   * The order of these labels fixes the chord positions, and through them the getkey cases and the
   * sound file names.
   */
  private void fillDataChord() {
    chordlist.clear();
    // Placeholder at position 0, like the key list's, so it never triggers playback.
    chordlist.add("C\nh\no\nr\nd");
    chordlist.add("Maj");
    chordlist.add("Min");
    chordlist.add("dim");
    chordlist.add("aug");
    chordlist.add("sus");
    chordlist.add("6");
    chordlist.add("7");
    chordlist.add("maj7");
    chordlist.add("9");
    chordlist.add("add9");
    chordlist.add("m6");
    chordlist.add("m7");
    chordlist.add("mmaj7");
    chordlist.add("m9");
    chordlist.add("11");
    chordlist.add("7sus4");
    chordlist.add("13");
    chordlist.add("6add9");
    chordlist.add("-5");
    chordlist.add("7-5");
    chordlist.add("7maj5");
    chordlist.add("maj9");


    // Same two-layout adapter setup as the key spinner.
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,  R.layout.style_spinner_dialog_box, R.id.spinnertext, chordlist );  
    adapter.setDropDownViewResource(R.layout.style_spinner_item);  
    chords.setAdapter(adapter);
  }

  /**
   * Each call makes a new adapter over the shared history list. This is how additions and removals
   * reach the screen, since no change notification is sent.
   */
  private void fillData() {
    chordlview.setAdapter(new EfficientAdapter(this, chordlviewl));    
  }  

  /**
   * Displays history entries in two text views per row, reusing row views through a holder stored
   * as the view's tag.
   */
  private static class EfficientAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<List> chordlviewlc;

    /**
     * Stores the caller's list reference, not a copy, so it reads the activity's history directly.
     */
    public EfficientAdapter(Context context, ArrayList<List> chordlviewl) {
      mInflater = LayoutInflater.from(context);
      chordlviewlc = chordlviewl;
    }

    /**
     * The row count follows the shared list, so an empty history shows no rows.
     */
    public int getCount() {
      return chordlviewlc.size();
    }

    public Object getItem(int position) {
      return chordlviewlc.get(position);
    }

    /**
     * Row ids are just positions. The listeners use the position, not the id.
     */
    public long getItemId(int position) {
      return position;
    }

    /**
     * Fills a row from one history entry, inflating a new view only when no recycled one is
     * passed.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // A new view is inflated with no parent. Its child views are looked up once and cached in a
      // holder attached as the tag.
      if (convertView == null) {
        convertView = mInflater.inflate(R.layout.note_text, null);
        holder = new ViewHolder();
        holder.text1 = (TextView) convertView.findViewById(R.id.text1);
        holder.text2 = (TextView) convertView.findViewById(R.id.text2);
        convertView.setTag(holder);
      } else {
        // A recycled view already carries its holder, which skips the findViewById lookups.
        holder = (ViewHolder)convertView.getTag();
      }
      // The first line shows the pattern string from slot 0. Concatenating with "" turns the raw
      // list element into text.
      holder.text1.setText("" + chordlviewlc.get(position).get(0));
      // The second line joins the key name and suffix. Example: "G#" and "7" give "G#7".
      holder.text2.setText("" + chordlviewlc.get(position).get(3) + chordlviewlc.get(position).get(4));
      return convertView;
    }

    /**
     * Caches a row's two text views so reuse does not look them up again.
     */
    static class ViewHolder {
      TextView text1;
      TextView text2;
    }
  }
}
