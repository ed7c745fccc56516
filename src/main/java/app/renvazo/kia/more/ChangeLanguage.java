/*
 * Language settings screen offering English and French. applyLocale inflates the layout, keeps the
 * base resources, metrics and configuration, then, by AppConfig.schemaVersion, either wires two
 * tappable rows with check marks or a radio group, marking the language from
 * AppUtils.getLanguageCode. updateLabels reloads the labels for whichever layout is in use without
 * inflating it again. onConfigurationChanged pushes selectedLocale, when set, back into the
 * configuration.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.ParentActivity;
import app.renvazo.kia.R;

import app.renvazo.kia.org.AppConfig;
import app.renvazo.kia.org.AppState;
import app.renvazo.kia.org.AppUtils;
import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

public class ChangeLanguage extends ParentActivity {
   
	/**
	 * While null, onConfigurationChanged leaves the incoming configuration as the system gives it.
	 */
	Locale selectedLocale;
	/**
	 * Filled in applyLocale from the base context; null before it runs.
	 */
	Resources resources;
	DisplayMetrics displayMetrics;
	Configuration configuration;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {        
        
    	super.onCreate(savedInstanceState);
    }
    @Override
    public final void applyLocale() {
    	
        /** Inflate the layout for this screen */
        setContentView(R.layout.more_language);
        
        resources = this.getBaseContext().getResources();
        displayMetrics = resources.getDisplayMetrics();
        configuration = resources.getConfiguration();
        
        ViewUtils.bindBackButton(this, (ImageButton) findViewById(R.id.btnBack));
        ViewUtils.bindMenuButton(this, (ImageButton) findViewById(R.id.btnMenu));
        
        
        // Version 2 uses rows with check-mark images and any other value uses a radio group;
        // updateLabels branches the same way on the same ids, so both must change together.
        if(AppConfig.schemaVersion == 2) {
        	
        	ImageView checkMarkEnglish = (ImageView) findViewById(R.id.checkMarkEnglish);
			ImageView checkMarkFrench = (ImageView) findViewById(R.id.checkMarkFrench);
        	RelativeLayout RelativeLayoutEnglish = (RelativeLayout) findViewById(R.id.RelativeLayoutEnglish);
			// Each listener receives both check marks so it can show one and hide the other.
			RelativeLayoutEnglish.setOnClickListener(new EnglishLanguageListener(this, checkMarkEnglish, checkMarkFrench));
			RelativeLayout RelativeLayoutFrench = (RelativeLayout) findViewById(R.id.RelativeLayoutFrench);
			RelativeLayoutFrench.setOnClickListener(new LanguageFrenchClickListener(this, checkMarkEnglish, checkMarkFrench));

			// Any code other than en, compared ignoring case, counts as French, so exactly one
			// mark is visible.
			if(AppUtils.getLanguageCode(getApplicationContext()).equalsIgnoreCase("en")){
	        	checkMarkEnglish.setVisibility(View.VISIBLE);
				checkMarkFrench.setVisibility(View.INVISIBLE);
	        }else{
	        	checkMarkEnglish.setVisibility(View.INVISIBLE);
				checkMarkFrench.setVisibility(View.VISIBLE);
	        }
        	
        } else {
        
	        /*select the radio button of the current language*/
	        
	        RadioGroup languageRadioGroup = (RadioGroup) findViewById(R.id.radioGroupLanguage);
	        
	        // The same rule as above: anything not en checks French.
	        if(AppUtils.getLanguageCode(getApplicationContext()).equalsIgnoreCase("en")){
	        
	        	RadioButton eng=(RadioButton) findViewById(R.id.radioEnglish); 
	        	eng.setChecked(true);
	        	
	        }else{
	        	
	        	RadioButton frn=(RadioButton) findViewById(R.id.radioFrench);
	        	frn.setChecked(true);
	        	
	        }
	        
	        // The listener is attached after the current language's button is checked, so that
	        // initial check does not reach it.
	        languageRadioGroup.setOnCheckedChangeListener(new LanguageChangeListener(this));
        }
        
        /* Log Page Info */
        DebugLog.logDebug(getApplicationContext(),"502");
        
    }
    
    /**
     * Rereads the back drawable and every label through getString, so after the app locale changes
     * the screen shows the new language without being rebuilt.
     */
    public final void updateLabels() {
    	
    	ImageButton btnBack = (ImageButton) findViewById(R.id.btnBack);
        btnBack.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.btn_back));
        TextView txtLanguage = (TextView)findViewById(R.id.txtLanguageLabel);        
        txtLanguage.setText(getString(R.string.TXT_LBL_LANGUAGE)); 
        
        if(AppConfig.schemaVersion == 2) {
        	TextView TextViewEnglish = (TextView)findViewById(R.id.TextViewEnglish);
			TextViewEnglish.setText(getString(R.string.TXT_STR_ENGLISH)); 
			
			TextView TextViewFrench = (TextView)findViewById(R.id.TextViewFrench);
			TextViewFrench.setText(getString(R.string.TXT_STR_FRENCH)); 
			
        } else {
        
	        RadioButton radioEnglish=(RadioButton) findViewById(R.id.radioEnglish); 
	        radioEnglish .setText(getString(R.string.TXT_STR_ENGLISH)); 
	        
	        RadioButton radioFrench=(RadioButton) findViewById(R.id.radioFrench); 
	        radioFrench .setText(getString(R.string.TXT_STR_FRENCH)); 
        }
    	
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
	    // Back finishes here and returns true, so the superclass does not also handle the key.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	 finish();
	    	 return true;
	    }
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onResume() {
		super.onResume();
		
		// System.gc only asks for a collection; the runtime may ignore it.
		System.gc();
		
		
		
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	       if(selectedLocale != null)
	        {
	           // Overwriting the locale, the JVM default and the base resources' configuration
	           // means later string lookups use selectedLocale instead of the locale in the
	           // incoming configuration.
	           newConfig.locale = selectedLocale;
	           Locale.setDefault(selectedLocale);
	           this.getBaseContext().getResources().updateConfiguration(newConfig, this.getBaseContext().getResources().getDisplayMetrics());
	        }
	}
	@Override
	public void onRestart() {
		super.onRestart();
		System.gc();
		
	}
	
}
