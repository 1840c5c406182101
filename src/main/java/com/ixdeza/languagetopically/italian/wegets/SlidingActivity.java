/*
 * A base activity that wraps each screen in a two-sided sliding menu, stores display settings in
 * the default SharedPreferences and sets up a search box in the custom action bar. onCreate loads
 * settings into the shared static Setting, creates external storage folders and applies the
 * Italian locale. A subclass's setContentView call then adds the behind view, builds the menus,
 * binds the setting controls and prepares the search adapter and action bar. Helper listener
 * classes receive this activity and reach back through saveSettings, the static accessors and
 * updateUi. onResume registers a broadcast receiver for update, close-menu and close actions;
 * onDestroy unregisters it and may broadcast the close-menus action.
 */
package com.ixdeza.languagetopically.italian.wegets;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixdeza.languagetopically.italian.R;
import com.ixdeza.languagetopically.italian.classes.Setting;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.io.File;

import unnamed.AppHelper;
import unnamed.ViewUtils;
import unnamed.LeftButtonListener;
import unnamed.MenuItemClickListener;
import unnamed.NotifiServer;
import unnamed.NumberPickListener;
import unnamed.RightButtonListener;
import unnamed.SearchFocusListener;
import unnamed.SearchIconClickListener;
import unnamed.SearchItemClickListener;
import unnamed.SearchKeyListener;
import unnamed.SentenceAdapter;
import unnamed.SettingsReceiver;
import unnamed.SizeSeekListener;
import unnamed.TextStyler;
import unnamed.CloseMenuClickListener;
import unnamed.NightModeClickListener;
import unnamed.SoundRepeatClickListener;
import unnamed.UcModeClickListener;

public abstract  class SlidingActivity extends SlidingFragmentActivity implements NumberPickListener {

    private TextView lessonsText;
    private TextView helpText;
    private TextView closeText;
    private TextView guiText;
    private TextView advancedText;
    private TextView ucDetailText;
    private TextView sizeText;
    private TextView actionBarTitle;
    private TextView aboutText;
    private TextView soundRepeatText;
    private CheckBox nightModeBox;
    private CheckBox ucModeBox;
    private CheckBox closeMenuBox;
    private SeekBar sizeSeekBar;
    private ActionBar actionBar;

    public SlidingMenu slidingMenu;
    public SentenceAdapter searchAdapter;

    /**
     * Static, so all instances in the process share them; the folders stay null until
     * createStorageDirs finds mounted external storage.
     */
    public static File storageDir = null;
    public static File tempDir = null;
    public static Setting settings;

    /**
     * Registered on the first resume and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new SettingsReceiver(this);
    /**
     * Guards against registering the receiver again on later onResume calls.
     */
    private boolean receiverRegistered;


    /**
     * Set through setPendingIndex and read by helpers through the static getPendingIndex.
     */
    private int pendingIndex;

    /**
     * Fills the screen's content; refreshContent lets helpers run it again.
     */
    protected abstract void initContent();

    /**
     * These static bridges let helper classes trigger the private updateUi and read private
     * controls.
     */
    public static void refreshUi(SlidingActivity activity) {
        activity.updateUi();
    }

    public static void refreshContent(SlidingActivity activity) {
        activity.initContent();
    }

    public static int getPendingIndex(SlidingActivity activity) {
        return activity.pendingIndex;
    }

    public void setPendingIndex(int pendingIndex) {
        this.pendingIndex = pendingIndex;
    }

    public static CheckBox getNightModeBox(SlidingActivity activity) {
        return activity.nightModeBox;
    }

    public static CheckBox getCloseMenuBox(SlidingActivity activity) {
        return activity.closeMenuBox;
    }

    public static CheckBox getUcModeBox(SlidingActivity activity) {
        return activity.ucModeBox;
    }

    /**
     * Toggles between the search bar and the title bar
     *
     * @param checked Show the title bar and hide the search bar if this is true. Show the search
     *                bar and hide the title bar otherwise.
     */
    public void toggleSearchBar(boolean checked) {

        // Both views are looked up in the whole activity and used without null checks, so the
        // layout must contain them.
        final ClearableAutoCompleteTextView searchBox = (ClearableAutoCompleteTextView) findViewById(R.id.search_box);

        View layoutTitle = findViewById(R.id.layout_search_title);

        if (checked) {
            //search bar is visible, clear any text and hide
            searchBox.setText("");
            searchBox.setVisibility(View.GONE);
            layoutTitle.setVisibility(View.VISIBLE);

            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // The box's window token is enough to close the keyboard even after the box is hidden.
            inputManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
        }
        else {
            layoutTitle.setVisibility(View.GONE);
            searchBox.setVisibility(View.VISIBLE);
            // Focus comes first so that showSoftInput has a focused target to attach the keyboard
            // to.
            searchBox.requestFocus();

            final InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);

        }
    }

    /**
     * Returns the menu cached by setContentView, so this is null before setContentView has run.
     */
    @Override
    public SlidingMenu getSlidingMenu(){
        return slidingMenu;
    }

    private void createStorageDirs() {
        File filesDir;
        String state;

        // storageDir is static, so the folder setup runs at most once per process after it
        // succeeds.
        if(storageDir != null)
            return;

        filesDir = Environment.getExternalStorageDirectory();
        state = Environment.getExternalStorageState();

        // Without mounted external storage, both folders stay null and nothing is created.
        if (filesDir == null || !Environment.MEDIA_MOUNTED.equals(state)) {
            return;
        }

        // For example, this gives <external storage>/Android/data/<package name>, with a temp
        // subfolder under it.
        storageDir = new File(filesDir, "/Android/data/" + this.getPackageName());

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        tempDir = new File(storageDir, "temp");

        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
    }

    private void setupSlidingMenu() {
        //customize the SlidingMenu
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        // LEFT_RIGHT places the primary menu, setting_menu, on the left and the secondary menu,
        // menu, on the right.
        slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.1f);                                                                //blend effect between 0 and 1
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setSecondaryMenu(R.layout.menu);

        slidingMenu.setMenu(R.layout.setting_menu);

        MenuItemClickListener menuListener = new MenuItemClickListener(this);

        // These texts are found inside the sliding menu, and their parent rows get the click
        // listener, so a tap anywhere on a row counts.
        lessonsText = (TextView)slidingMenu.findViewById(R.id.txt_lessons);
        helpText = (TextView)slidingMenu.findViewById(R.id.txt_help);
        aboutText = (TextView)slidingMenu.findViewById(R.id.txt_about);
        closeText = (TextView)slidingMenu.findViewById(R.id.txt_close);

        ((View)lessonsText.getParent()).setOnClickListener(menuListener);
        ((View)helpText.getParent()).setOnClickListener(menuListener);
        ((View)aboutText.getParent()).setOnClickListener(menuListener);
        ((View)closeText.getParent()).setOnClickListener(menuListener);

        // Must come after setMenu, because bindControls looks up its controls inside the menu
        // layouts.
        bindControls();
    }

    /**
     * Copies the static settings into the menu controls and restyles their fonts; any exception,
     * such as one from a control not yet bound, is printed and not rethrown.
     */
    private void updateUi() {

        try{
            // A label that includes the repeat count, so soundRepeat 3 shows the number 3 inside
            // it.
            String s = "تکرار تلفظ: " + settings.getSoundRepeat() + " بار";

            soundRepeatText.setText(s);

            TextStyler.applyFont(this.getAssets(), null, lessonsText, helpText, aboutText, closeText,
                    guiText, sizeText, nightModeBox, ucModeBox, closeMenuBox, advancedText, soundRepeatText);
            // The detail text uses 70% of the shared text size, so a size of 20 gives 14.
            TextStyler.applyFont(this.getAssets(), ViewUtils.getTextSize() * 0.7f, ucDetailText);

            // The title stays null until setupSearch finds it in the action bar.
            if(actionBarTitle != null)
                TextStyler.applyFont(this.getAssets(), ViewUtils.getTextSize() * 0.7f, actionBarTitle);

            // The seek bar position is the stored size index, for example the default 2.
            sizeSeekBar.setProgress(settings.getSizeIndex());
            nightModeBox.setChecked(settings.isNightMode());
            ucModeBox.setChecked(settings.isUcMode());
            closeMenuBox.setChecked(settings.isCloseMenu());

            // The detail text is white while uc mode is on and light grey while it is off.
            if(settings.isUcMode())
                ucDetailText.setTextColor(Color.parseColor("#ffffff"));
            else
                ucDetailText.setTextColor(Color.parseColor("#C7C7C7"));

            // Redraws the suggestion rows so that they pick up the current settings.
            if(searchAdapter != null)
                searchAdapter.notifyDataSetChanged();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called when a number is picked
     */
    @Override
    public void onNumberPicked(int number) {
        Log.i("number", number + "");
        // The number is stored first, then persisted, then shown, so the label reflects the saved
        // value.
        settings.setSoundRepeat(number);
        saveSettings();
        updateUi();
    }

    @SuppressLint("CommitPrefEdits")
    public void saveSettings() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("sizeIndex", settings.getSizeIndex());
        editor.putBoolean("nightMode", settings.isNightMode());
        editor.putBoolean("ucMode", settings.isUcMode());
        editor.putBoolean("closeMenu", settings.isCloseMenu());
        editor.putInt("soundRepeat", settings.getSoundRepeat());

        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public void loadSettings() {
        if(settings == null)
            settings = new Setting();

        if(settings.getSizeIndex() > 5)
            settings.setSizeIndex(5);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The keys must match those in saveSettings; the defaults apply when a key is missing, for
        // example on first run: size 2, night mode off, uc mode on, close menu on, one repeat.
        settings.setSizeIndex(prefs.getInt("sizeIndex", 2));
        settings.setNightMode(prefs.getBoolean("nightMode", false));
        settings.setUcMode(prefs.getBoolean("ucMode", true));
        settings.setCloseMenu(prefs.getBoolean("closeMenu", true));
        settings.setSoundRepeat(prefs.getInt("soundRepeat", 1));
    }

    public void bindControls() {

        guiText = (TextView)slidingMenu.findViewById(R.id.txt_gui);
        advancedText = (TextView)slidingMenu.findViewById(R.id.txt_advanced);
        ucDetailText = (TextView)slidingMenu.findViewById(R.id.txt_uc_detail);
        sizeText = (TextView)slidingMenu.findViewById(R.id.txt_size);
        nightModeBox = (CheckBox)slidingMenu.findViewById(R.id.night_mode);
        ucModeBox = (CheckBox)slidingMenu.findViewById(R.id.uc_mode);
        closeMenuBox = (CheckBox)slidingMenu.findViewById(R.id.close_menu);
        sizeSeekBar = (SeekBar)slidingMenu.findViewById(R.id.size_seekbar);

        // Each listener gets this activity so it can update settings and call back into it.
        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));

        nightModeBox.setOnClickListener(new NightModeClickListener(this));
        closeMenuBox.setOnClickListener(new CloseMenuClickListener(this));
        ucModeBox.setOnClickListener(new UcModeClickListener(this));

        soundRepeatText = (TextView)slidingMenu.findViewById(R.id.txt_sound_repeat);

        soundRepeatText.setOnClickListener(new SoundRepeatClickListener(this));

        // Shows the loaded settings right away, so settings must already be loaded by the time
        // this runs.
        updateUi();
    }

    public void setupSearch() {

        // Screens without an action bar get no search; setContentView calls this only once the
        // adapter exists.
        if (actionBar == null)
            return;

        ImageView searchIcon = (ImageView) actionBar.findViewById(R.id.search_icon);

        //search mode views
        final ClearableAutoCompleteTextView searchBox = (ClearableAutoCompleteTextView) actionBar.findViewById(R.id.search_box);

        actionBarTitle = (TextView) actionBar.findViewById(R.id.txt_actionbar_title);
        // setTitle writes into actionBarTitle, so the lookup above must come first.
        setTitle("italiano");

        searchBox.setVisibility(View.GONE);
        searchBox.setThreshold(2);                      // minimum characters to be typed for suggestions to be shown

        searchBox.setAdapter(searchAdapter);
        searchBox.setOnKeyListener(new SearchKeyListener(this));
        searchBox.setHint(TextStyler.styleText("جستجو"));
        searchIcon.setOnClickListener(new SearchIconClickListener(this));
        searchBox.setOnFocusChangeListener(new SearchFocusListener(this, searchBox));
        searchBox.setOnItemClickListener(new SearchItemClickListener(this, searchBox));
    }

    protected void applyLocale() {
        // The language is set only when it is not already "it"; a failure is printed and the
        // current locale is kept.
        if(!AppHelper.isLanguageSet(this, "it")){

            try {
                AppHelper.setLanguage(this, "it");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings are loaded here because setContentView leads through bindControls to updateUi,
        // which reads them.
        loadSettings();
        createStorageDirs();
        applyLocale();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the receiver that onResume registered.
        if (receiver != null)
            unregisterReceiver(receiver);

        // When close-menu is on, other activities listening for this action are told to close
        // their sliding menus.
        if (settings.isCloseMenu()) {
            sendBroadcast(new Intent("com.example.languagetopically.italian.CLOSE_SLIDING_MENUS_ACTION"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (receiver != null && !receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.example.languagetopically.italian.UPDATE_UI_ACTION");
            filter.addAction("com.example.languagetopically.italian.CLOSE_SLIDING_MENUS_ACTION");
            filter.addAction("com.example.languagetopically.italian.CLOSE_ACTION");
            registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);
        // The sliding menu library needs a behind view alongside the content view.
        setBehindContentView(R.layout.menu_frame);

        // super is used because this class's own getSlidingMenu returns the field, which is still
        // null at this point.
        slidingMenu = super.getSlidingMenu();

        setupSlidingMenu();

        actionBar = (ActionBar) findViewById(R.id.actionBar);

        if(actionBar != null) {
            // These listeners replace the ActionBar's own wiring, so these two button clicks no
            // longer reach its onClick.
            actionBar.getBtnRight().setOnClickListener(new RightButtonListener(this));
            actionBar.getBtnLeft().setOnClickListener(new LeftButtonListener(this));
        }

        // The adapter is created once per instance; if that fails, the crash is reported and
        // search setup is skipped.
        if(searchAdapter == null){
            try{
                searchAdapter = new SentenceAdapter(this);
            }
            catch(Exception e){
                NotifiServer.reportCrash(this, e);
                e.printStackTrace();
            }
        }

        if(searchAdapter != null){
            searchAdapter.refresh(false);
            setupSearch();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the action bar title and then restyles it through updateUi.
        actionBarTitle.setText(title);
        updateUi();
    }
}
