/*
 * Shows one of two help screens, chosen by the "option" extra of the intent that started the
 * activity. "FAQ" inflates a question-and-answer layout and fills six question/answer text view
 * pairs with fixed strings. "About" inflates an about layout, sets a multi-paragraph description
 * and turns a second text view into a tappable link. Any other value sets no content view.
 */
package your.chordgen.namespace;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class optionsMenu extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read through toString, so a missing "option" extra throws a
        // NullPointerException before any layout is set. Any serializable value is accepted if its
        // string form matches exactly, case included.
        String menu = getIntent().getSerializableExtra("option").toString();
        
        if(menu.equals("FAQ")){
        	setContentView(R.layout.intent_howto);
        	TextView question1 = (TextView) findViewById(R.id.textView1);
        	TextView answer1 = (TextView) findViewById(R.id.textView11);
        	
        	TextView question2 = (TextView) findViewById(R.id.textView2);
        	TextView answer2 = (TextView) findViewById(R.id.textView22);
        	
        	TextView question3 = (TextView) findViewById(R.id.textView3);
        	TextView answer3 = (TextView) findViewById(R.id.textView33);
        	
        	// The view IDs follow no single numeric sequence: the fourth through sixth pairs use
        	// textView9/99, textView10/1010 and textView111/1111. If a layout ID changes without
        	// this lookup, findViewById returns null and setText throws.
        	TextView question4 = (TextView) findViewById(R.id.textView9);
        	TextView answer4 = (TextView) findViewById(R.id.textView99);
        	
        	TextView question5 = (TextView) findViewById(R.id.textView10);
        	TextView answer5 = (TextView) findViewById(R.id.textView1010);
        	
        	TextView question6 = (TextView) findViewById(R.id.textView111);
        	TextView answer6 = (TextView) findViewById(R.id.textView1111);
        	
        	question1.setText("How can i add chords?");
        	answer1.setText("Just select a key (C,D,E,F,G,A,D) from the select button of the right side of the screen, and then select the chord from the button below the Keys.");
        	
        	question2.setText("What does the generated numbers mean?");
        	answer2.setText("Basically, the numbers show the frets wich your fingers have to play in the guitar, they are ordered by the string number from 6 to 1, like is showed below:");
        	
        	question3.setText("What the 'x' and '0' mean in the generated chord?");
        	answer3.setText("'x' means that you don't have to play that string, '0' means that you have to play it, but no fret is pressed.");
        	
        	question4.setText("How can i delete chords?");
        	answer4.setText("Just press your chord in the main list for a few seconds, a confirmation message should appear.");
        	
        	question5.setText("Why is this app. usefull?");
        	answer5.setText("This application will help you to make a 'list of chord tabs' for some of your songs; also, if you don't know the chords, you can learn to play them and hear how they sound.");
        	
        	question6.setText("Are this chords in standar tunning?");
        	answer6.setText("Yes, all chords and sounds are in standar tunning (E A D G B E).");
        	    }
        
        if(menu.equals("About")){
        	setContentView(R.layout.intent_about);
        	TextView textView = (TextView) findViewById(R.id.textView1);
        	// Paragraphs are separated by blank lines, and the text opens with one, so the body
        	// starts two lines down. The doubled separator before the last line leaves extra space
        	// above the link.
        	String string = "";
        	string += "\n\n";
        	string += "ChordGen V1.0.0";
        	string += "\n\n";
        	string += "The idea begins in 2013 thanks to the need of having guitar chords everywere, so users don't have to worry about how finger possitions where or how do they sound.";
        	string += "\n\n";
        	string += "Also, if you are learning a song full with chords, you can see your cellphone and follow your own tabs.";
        	string += "\n\n";
        	string += "Contact us! Send us a message and qualify us in the googlePlay commens.";
        	string += "\n\n";
        	string += "\n\n";
        	string += "Check more of our Android products at:";
        	
        	textView.setText(string);
        	
        	TextView link = (TextView) findViewById(R.id.textView2);
        	String StrLink = "";
        	StrLink += "<a href='https://play.google.com/store/apps/developer?id=ExampleDev'>ExampleDev</a>";
        	
        	// Html.fromHtml turns the anchor into a link span, but it only reacts to taps once
        	// LinkMovementMethod is installed below; without that, it shows as plain styled text.
        	link.setText(Html.fromHtml(StrLink));
        	
        	link.setMovementMethod(LinkMovementMethod.getInstance());

        }
	}

}
