/*
 * Shows the language picker with one English and one French button, each handled by its own
 * listener class; back closes the screen without a choice.
 */
package app.renvazo.kia;

import app.renvazo.kia.org.DebugLog;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;

public class Language extends Activity {
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any exception during setup is printed and swallowed, so the screen may be left with some
		// buttons unbound.
		try{
		     super.onCreate(savedInstanceState);
		     requestWindowFeature(Window.FEATURE_NO_TITLE);
		     setContentView(R.layout.language_selection);

             DebugLog.logDebug(getApplicationContext(), "1");

             Button english = (Button) findViewById(R.id.btnEnglish);
		     english.setOnClickListener(new LanguageEnglishClickListener(this));

		     Button french = (Button) findViewById(R.id.btnFrench);
		     french.setOnClickListener(new LanguageFrenchClickListener(this));

		     
		}catch(Exception e){
			e.printStackTrace();
			
		}
	}


	
	
	@Override
	public boolean onKeyDown(int nKeyCode, KeyEvent event) {
		boolean		ret = false;
	    
	    if((nKeyCode == KeyEvent.KEYCODE_BACK)){
         this.finish();
         ret = true;
	    } else
	    	ret = super.onKeyDown(nKeyCode, event);
	    
	    return ret;
	}
		
}
