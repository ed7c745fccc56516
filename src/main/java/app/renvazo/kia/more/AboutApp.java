/*
 * About screen whose layout is built in applyLocale, an override of ParentActivity, instead of
 * onCreate. It binds the back and menu buttons and an email label click handler, then logs a page
 * code. Pressing back returns to Home with the screens above it cleared when the screen was opened
 * with fromMenu set to clear; otherwise it just finishes.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.Home;
import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;

import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

public class AboutApp extends ParentActivity {
   
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);                                
    }
    
    @Override
    public final void applyLocale() {
    	
        /** Inflate the layout for this screen */
        setContentView(R.layout.more_about_app);
       
        ViewUtils.bindBackButton(this, (ImageButton) findViewById(R.id.btnBack));
        ViewUtils.bindMenuButton(this, (ImageButton) findViewById(R.id.btnMenu));
                
        TextView txtEmailId = (TextView) findViewById(R.id.txtEmailId);
        
        txtEmailId.setOnClickListener(new AboutAppEmailListener(this));
          
        /* Log Page Info */
        DebugLog.logDebug(getApplicationContext(),"505");
        
    }
    
    @Override
	public void onBackPressed() {
		
		Intent extras = getIntent();
		
		Bundle b = extras.getExtras();
		if(null!=b){
			// Whenever the intent carries extras, they must include fromMenu, since getString
			// gives null for a missing key.
			if(b.getString("fromMenu").equalsIgnoreCase("clear")){
						
				final Intent intent = new Intent().setClass(this,Home.class);
				// CLEAR_TOP brings an existing Home to the front and removes the activities above
				// it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				
			}
		}
		
		finish();
		
		
	}
}
