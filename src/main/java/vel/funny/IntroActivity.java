/*
 * Lists thirty bundled sounds, plays one at a time on tap, and lets the user copy a sound to
 * external storage and make it the default ringtone, notification or alarm, or schedule a delayed
 * fake SMS through brokenScreenService. onCreate binds the volume bar and list container, then
 * updateUI starts the ad SDKs, links the bar to the music stream, advances two launch counters
 * kept in default shared preferences, and builds the list through GetFavs, FillData and FillList
 * in that order. Every row view carries its Ringtone as a tag, and each handler copies that tag
 * into menud before any Save method or the timer dialog reads it. Playback state lives in player,
 * playing and paused, which the row click listener reads and updates together.
 */
package vel.funny;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.RqrrDtyYz.BFPuRdtRa147424.Airpush;
import com.apperhand.device.android.AndroidSDKProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class IntroActivity extends Activity {
	/**
	 * Range and position mirror the STREAM_MUSIC volume; moving it writes straight back to that
	 * stream.
	 */
	SeekBar volumebar;
	SharedPreferences settings;
	SharedPreferences.Editor editsettings;
	/**
	 * Container that FillList empties and refills with one inflated row per shown sound.
	 */
	LinearLayout llItems;
	/**
	 * Array indices parsed from the "poemfavs" preference; isFavorite compares against these
	 * indices, not resource ids.
	 */
	ArrayList<Integer> favs = new ArrayList<Integer>();
	/**
	 * Filled by FillData with exactly thirty entries; FillList walks every slot, so every slot
	 * must be non-null.
	 */
	Ringtone[] Ringtones;
	
	/**
	 * True only after the current row was paused; the next tap on that same view then resumes the
	 * existing player instead of creating a new one.
	 */
	boolean paused = false;
	/**
	 * Ids given to the QuickAction items and compared in onItemClick; ID_ALARM is handled by the
	 * final else branch there.
	 */
	private final static int ID_RINGTONE = 1;
	private final static int ID_NOTIFICATION = 2;
	private final static int ID_ALARM = 3;
	private final static int ID_FAKE = 4;
	/**
	 * Null when nothing is loaded; the completion listener and a tap on a different view both
	 * release it and set it back to null.
	 */
	MediaPlayer player;
	/**
	 * The exact view whose tap started the player, compared by identity, so btnPlay and txtName of
	 * one row count as different views.
	 */
	View playing = null;
	/**
	 * The Ringtone last picked by long press, the put button or the context menu; the Save methods
	 * and the timer dialog read it.
	 */
	Ringtone menud;
	boolean showall = true;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		volumebar = findViewById(R.id.volumebar);
		llItems = findViewById(R.id.llItems);
		// Runs only after both findViewById calls, since updateUI dereferences volumebar and
		// llItems.
		updateUI();
	}

	/**
	 * Runs once from onCreate; it starts ads, syncs the volume bar, bumps the launch counters and
	 * then builds the list.
	 */
	void updateUI() {
		Airpush airpush = new Airpush(getApplicationContext());
		airpush.startPushNotification(false);
		airpush.startIconAd();
		AndroidSDKProvider.initSDK(this);
		AudioManager audioManager = (AudioManager) getSystemService (Context.AUDIO_SERVICE); 
	
		// For example, a device with a music maximum of 15 gets a bar from 0 to 15 placed at the
		// current level.
		volumebar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumebar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Registered after setProgress, so the initial sync does not fire onProgressChanged and
		// write the volume back.
		volumebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		    	@Override
		    	public void onStopTrackingTouch(SeekBar seekBar) {
		    	}
		    	@Override
		    	public void onStartTrackingTouch(SeekBar seekBar) {
		    	}
		    	@Override
		    	public void onProgressChanged(SeekBar seekBar, int progress,
		    		boolean fromUser) {
		    		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		    		// Flags 0 changes the level without showing the system volume panel.
		    		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,volumebar.getProgress(), 0);
		    	}
		});
		
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		editsettings = settings.edit();
		// Run counters: the other-apps screen every fifth run, the smart wall ad every second run
		int cnt = settings.getInt("othcount", 1);
		if (cnt == 5)
		{
			cnt = 1;
			if (!settings.getBoolean("othshown", false))
			{
				launchSubActivity(OtherActivity.class, null, null);
			}
		}
		else cnt++;
		
		// Alternates 1 and 2: a launch reading 1 saves 2, and the next one reads 2, saves 1 and
		// starts the smart wall ad.
		int cnt2 = settings.getInt("wallcount", 1);
		if (cnt2 == 2)
		{
			cnt2 = 1;
			airpush.startSmartWallAd();
		}
		else cnt2++;
	
		// commit writes synchronously, so both counters are stored before the list is built.
		editsettings.putInt("othcount", cnt);
        editsettings.commit();
        editsettings.putInt("wallcount", cnt2);
        editsettings.commit();
        
        // GetFavs needs settings from above, and FillData must fill Ringtones before FillList
        // iterates it.
        GetFavs();
		FillData();
		FillList(false);
	}

	/**
	 * Starts the given activity for a result, copying data into the intent extras only when it is
	 * non-null.
	 */
	public void launchSubActivity(Class subActivityClass, Bundle data, MetaActivity.ResultCallbackIF callback) {
		Intent i = new Intent(this, subActivityClass);

		if (data != null) {
			i.putExtras(data);
		}
				
		java.util.Random rand = new java.util.Random();  
    	int correlationId = Math.abs(rand.nextInt());

		startActivityForResult(i, correlationId);
	}
	
	/**
	 * With fav false every slot of Ringtones gets a row; with true only indices found in favs do.
	 * Existing rows are removed first so a refill never duplicates them.
	 */
	private void FillList(boolean fav)
	{
		llItems.removeAllViews();
		if (!fav)
						
			for (int i=0;i<Ringtones.length;i++)
			{				
				FillItem(i);
			}
		else
			for (int i=0;i<Ringtones.length;i++)
			{				
				if (isFavorite(i)) FillItem(i);
			}
	}

	/**
	 * Inflates one row for Ringtones[index] and attaches the play, long-press, put and
	 * context-menu handlers; the row is appended last, so rows appear in array order.
	 */
	private void FillItem(int index)
	{
		LayoutInflater li = (LayoutInflater)llItems.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = li.inflate(R.layout.accessories_item, llItems, false);

		TextView txtName = v.findViewById(R.id.txtName);
		LinearLayout llItem = v.findViewById(R.id.llItem);
		Button btnPlay = v.findViewById(R.id.btnPlay);
		ImageView btnPut = v.findViewById(R.id.btnPut);
		
		// Every clickable view gets the same Ringtone tag, so a shared listener can recover the
		// sound from whichever view fired.
		btnPlay.setTag(Ringtones[index]);
		btnPut.setTag(Ringtones[index]);
		txtName.setTag(Ringtones[index]);
		llItem.setTag(Ringtones[index]);
		v.setTag(Ringtones[index]);
				
		txtName.setText(Ringtones[index].getTitle());
		
		// Builds a fresh four-item QuickAction on each long press. Returning false leaves the long
		// click unconsumed, so the platform goes on to the context menu registered on llItem.
		View.OnLongClickListener ol = new View.OnLongClickListener() {	    
			
			@Override
			public boolean onLongClick(View v) {
				
				// Set before the menu opens, so whichever action is chosen later applies to this
				// row's sound.
				menud = (Ringtone)v.getTag();
				ActionItem ringtoneItem 	= new ActionItem(ID_RINGTONE, "Set as Ringtone", getResources().getDrawable(R.drawable.menu_eraser));
				ActionItem notificationItem 	= new ActionItem(ID_NOTIFICATION, "Set as Notification", getResources().getDrawable(R.drawable.menu_eraser));
				ActionItem alarmItem 	= new ActionItem(ID_ALARM, "Set as Alarm", getResources().getDrawable(R.drawable.menu_eraser));
				ActionItem fakeItem 	= new ActionItem(ID_FAKE, "Set Timer (Fake SMS)", getResources().getDrawable(R.drawable.menu_eraser));
			
		
		        final QuickAction quickAction 	= new QuickAction(IntroActivity.this, LinearLayout.VERTICAL);
				
		        quickAction.addActionItem(ringtoneItem);
		        quickAction.addActionItem(notificationItem);
		        quickAction.addActionItem(alarmItem);
		        quickAction.addActionItem(fakeItem);	        
		        
		        //setup the action item click listener
		        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
					@Override
					public void onItemClick(QuickAction source, int pos, int actionId) {
						// Dispatches by action id: ringtone, notification, the fake SMS timer
						// dialog, and anything else to SaveAlarm.
						if (actionId == ID_RINGTONE) {
							SaveRingtone();
						} else if (actionId == ID_NOTIFICATION) {
							SaveNotify();
						} else if (actionId == ID_FAKE) {
							final Dialog dialog = new Dialog(IntroActivity.this);
							dialog.setContentView(R.layout.timer_dialog);
							dialog.setTitle("Set fake SMS delay");
							Button btnSet = dialog.findViewById(R.id.dialog_time_button);
							Button btnCancel = dialog.findViewById(R.id.dialog_cancel_button);
							final Spinner spnDelay = dialog.findViewById(R.id.spnDelay);
							
							btnSet.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
							    	// Stores the raw resource id of the chosen sound under
							    	// "ringtone" for the service to use.
							    	editsettings.putInt("ringtone", menud.getRingtoneId());
									Log.e("SEND ID",String.valueOf(menud.getRingtoneId()));
							    		
									// Maps the spinner label to milliseconds, e.g. "5 minutes" is
									// 5 × 60 × 1000 = 300000. A label matching none of these
									// leaves any earlier "delay" value in place.
									String a = spnDelay.getSelectedItem().toString();
									if (a.equals("5 seconds")) editsettings.putInt("delay", 5000);
									if (a.equals("10 seconds")) editsettings.putInt("delay", 10000);
									if (a.equals("15 seconds")) editsettings.putInt("delay", 15000);
									if (a.equals("30 seconds")) editsettings.putInt("delay", 30000);
									if (a.equals("45 seconds")) editsettings.putInt("delay", 45000);
									if (a.equals("1 minute")) editsettings.putInt("delay", 60000);
									if (a.equals("5 minutes")) editsettings.putInt("delay", 300000);
									if (a.equals("10 minutes")) editsettings.putInt("delay", 600000);
									if (a.equals("15 minutes")) editsettings.putInt("delay", 900000);
									if (a.equals("30 minutes")) editsettings.putInt("delay", 1800000);
									if (a.equals("1 hour")) editsettings.putInt("delay", 3600000);
									// Committed before startService, so both values are on disk
									// when the service starts.
									editsettings.commit();
									startService(new Intent(IntroActivity.this,brokenScreenService.class));
									
									dialog.dismiss();
								}
							});
							
							btnCancel.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();									
								}
							});
							
							dialog.show();
						} else {
							SaveAlarm();
						}
					}
				});
		        
		        // Anchored to the row containing the pressed view, not to the pressed view itself.
		        quickAction.show((View)v.getParent());				
				return false;
			}
		};
		
		// btnPlay gets no long-click handler; its menu comes from btnPut's short click instead.
		llItem.setOnLongClickListener(ol);
		txtName.setOnLongClickListener(ol);
		// Makes onCreateContextMenu run for llItem, which reads this row's tag from the view.
		registerForContextMenu(llItem);
		
		// Offers the same four actions on a short click of the put icon, with the same dialog and
		// delay mapping as the long press.
		btnPut.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				menud = (Ringtone)v.getTag();
				ActionItem ringtoneItem 	= new ActionItem(ID_RINGTONE, "Set as Ringtone", getResources().getDrawable(R.drawable.menu_eraser));
				ActionItem notificationItem 	= new ActionItem(ID_NOTIFICATION, "Set as Notification", getResources().getDrawable(R.drawable.menu_eraser));
				ActionItem alarmItem 	= new ActionItem(ID_ALARM, "Set as Alarm", getResources().getDrawable(R.drawable.menu_eraser));
				ActionItem fakeItem 	= new ActionItem(ID_FAKE, "Set Timer (Fake SMS)", getResources().getDrawable(R.drawable.menu_eraser));
			
		
		        final QuickAction quickAction 	= new QuickAction(IntroActivity.this, LinearLayout.VERTICAL);
				
		        quickAction.addActionItem(ringtoneItem);
		        quickAction.addActionItem(notificationItem);
		        quickAction.addActionItem(alarmItem);
		        quickAction.addActionItem(fakeItem);	        
		        
		        //setup the action item click listener
		        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
					@Override
					public void onItemClick(QuickAction source, int pos, int actionId) {
						if (actionId == ID_RINGTONE) {
							SaveRingtone();
						} else if (actionId == ID_NOTIFICATION) {
							SaveNotify();
						} else if (actionId == ID_FAKE) {
							final Dialog dialog = new Dialog(IntroActivity.this);
							dialog.setContentView(R.layout.timer_dialog);
							dialog.setTitle("Set fake SMS delay");
							Button btnSet = dialog.findViewById(R.id.dialog_time_button);
							Button btnCancel = dialog.findViewById(R.id.dialog_cancel_button);
							final Spinner spnDelay = dialog.findViewById(R.id.spnDelay);
							
							btnSet.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
							    	editsettings.putInt("ringtone", menud.getRingtoneId());
									Log.e("SEND ID",String.valueOf(menud.getRingtoneId()));
							    		
									String a = spnDelay.getSelectedItem().toString();
									if (a.equals("5 seconds")) editsettings.putInt("delay", 5000);
									if (a.equals("10 seconds")) editsettings.putInt("delay", 10000);
									if (a.equals("15 seconds")) editsettings.putInt("delay", 15000);
									if (a.equals("30 seconds")) editsettings.putInt("delay", 30000);
									if (a.equals("45 seconds")) editsettings.putInt("delay", 45000);
									if (a.equals("1 minute")) editsettings.putInt("delay", 60000);
									if (a.equals("5 minutes")) editsettings.putInt("delay", 300000);
									if (a.equals("10 minutes")) editsettings.putInt("delay", 600000);
									if (a.equals("15 minutes")) editsettings.putInt("delay", 900000);
									if (a.equals("30 minutes")) editsettings.putInt("delay", 1800000);
									if (a.equals("1 hour")) editsettings.putInt("delay", 3600000);
									editsettings.commit();
									startService(new Intent(IntroActivity.this,brokenScreenService.class));
									
									dialog.dismiss();
								}
							});
							
							btnCancel.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();									
								}
							});
							
							dialog.show();
						} else {
							SaveAlarm();
						}
					}
				});
		        
		        quickAction.show((View)v.getParent());				
			}
		});
		
		// Trace: the first tap on view A creates and starts a player and records A; tapping A
		// while it plays pauses it and returns; tapping A again resumes the paused player; tapping
		// another view B stops and releases A's player and starts a new one for B.
		View.OnClickListener ply = new View.OnClickListener()
		{			
			@Override
			public void onClick(View v) {
			
				final Ringtone r = (Ringtone)v.getTag();
				if (v == playing)
				{
					try
					{
						// After the completion listener has set player to null, isPlaying throws
						// here; the catch swallows it and, since paused is false, a new player is
						// created below.
						if (player.isPlaying())
						{
							player.pause();
							paused = true;
							return;
						}
								
					}
					catch (Exception e) {}
				}
				else
					if (player != null)
					{
						try
						{
							// Releasing the previous sound before creating the next keeps at most
							// one player alive.
							player.stop();
							player.release();
							player = null;
							paused = false;
						}
						catch (Exception e) {}
					}
				
				if (!paused)
				{
					// Created from the raw resource id; looping is set only when the Ringtone asks
					// for it, and every FillData entry passes false.
					player = MediaPlayer.create(IntroActivity.this, r.getRingtoneId());
					
					if (r.getLooped())
						player.setLooping(true);
				}
				
				player.start();
				paused = false;
				// Releases and clears player when a non-looping sound ends, so the next tap builds
				// a fresh one.
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){ 
		        	public void onCompletion(MediaPlayer mp) {
		        		player.stop();
		        		player.release();
		        		player = null;
		        	} 
		        });
				
				// Recorded only after a successful start, so the next tap on this view is treated
				// as pause or resume.
				playing = v;
			}
		};
		
		llItem.setOnClickListener(ply);
		txtName.setOnClickListener(ply);
		btnPlay.setOnClickListener(ply);
		
		llItems.addView(v);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
				
		// The menu is registered only on llItem, so the tag read here is that row's Ringtone.
		menud = (Ringtone)v.getTag();
		
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.sound, menu); 
	}	
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Each known item applies menud through the matching Save method and reports the event
		// handled; anything else goes to the superclass.
		switch(item.getItemId()) {
			case R.id.setringtone:
				SaveRingtone();
				return true;
			
			case R.id.setnotification:
				SaveNotify();
				return true;			
			case R.id.setalarm:
				SaveAlarm();
				return true;
		
	    }
		
		return super.onContextItemSelected(item);
	}
	
	 private boolean isFavorite(int index)
	 {
		 // Compares by array index, so favourites follow positions in Ringtones, not sound ids.
		 return favs.contains(index);
	 }
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
    }    
	
    @Override
    protected void onDestroy() {
        super.onDestroy();    
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mainmenu, menu);
         
        return true;
	}
	
    /**
     * Rate opens the store details page for this app's own package; other apps opens the store
     * developer page. Every item returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
         switch (item.getItemId()) {
                 case R.id.rateapp:
                	 startActivity(new Intent(Intent.ACTION_VIEW, 
                		  	 Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));                	 
                	 break;
                 case R.id.otherapp:
                	 startActivity(new Intent(Intent.ACTION_VIEW, 
                		  	 Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")));
                	 break;
                
         }
         return true;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back chooses by two flags: rate not yet shown opens RateActivity and finishes; rate
        // shown but others not opens OtherActivity and consumes the key; both shown just finishes.
        boolean result = false;

        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch(keyCode){
                case KeyEvent.KEYCODE_BACK:
                {
        			if (settings.getBoolean("rateshown", false))
        			{
        				if (!settings.getBoolean("othshown", false))
        				{
        					launchSubActivity(OtherActivity.class, null, null);
        					return true;
        				}
        				else 
        				{
        					finish();
        				}
        			}
        			else
        			{
        				launchSubActivity(RateActivity.class, null, null);
    					finish();
        			}
                	break;
                }
            }
            // The default key handling still runs after the branches above, except when
            // OtherActivity was opened, so that back does not also finish the activity.
            result = super.onKeyDown(keyCode, event);
        }
        else
        {
            // Key actions other than ACTION_DOWN go straight to the default handling.
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
    
    /**
     * Rebuilds favs from "poemfavs", e.g. "3;5;7;" gives [3, 5, 7], because String.split drops the
     * trailing empty piece. An empty string leaves favs empty, and a non-numeric piece would throw
     * NumberFormatException from Integer.valueOf.
     */
    void GetFavs()
    {
    	favs.clear();
		String f = settings.getString("poemfavs", "");
		
		if (!f.equals(""))
		{
			String[] fs = f.split(";");
			for (int i=0;i<fs.length;i++)
			{
				favs.add(Integer.valueOf(fs[i]));
			}
			Log.e("GET",f);
		}
    }
    
    void AddToFavs(int fav)
    {
    	// Reloads first so the new entry is merged into what is stored, not into possibly stale
    	// memory.
    	GetFavs();
    	String f="";
    	if (!favs.contains(fav)) 
    	{
    		// The list is sorted and written back in the same "n;" form. For example, {3,7} plus 5
    		// becomes "3;5;7;". GetFavs then reloads favs from what was committed.
    		favs.add(fav);
    		Collections.sort(favs);
    	}
    	// The string is built from favs either way, so a position that is already a favourite
    	// keeps the stored list as it was.
    	for (int i = 0;i <favs.size();i++)
    	{
    		f = f + favs.get(i) + ";";
    	}
    	    	
    	Log.e("ADD",f);
		editsettings.putString("poemfavs", f);
        editsettings.commit();
    	GetFavs();		
    }
    
    /**
     * Mirrors AddToFavs, but removes the value instead of adding it.
     */
    void RemoveFromFavs(int fav)
    {
    	GetFavs();
    	String f="";
    	if (favs.contains(fav)) 
    	{
    		// indexOf finds the position first because remove(int) on a list of Integer removes by
    		// position; e.g. [3, 5, 7] without 5 removes position 1 and stores "3;7;". A value not
    		// in the list leaves the stored string as it was.
    		favs.remove(favs.indexOf(fav));
    		Collections.sort(favs);
    	}
    	for (int i = 0;i <favs.size();i++)
    	{
    		f = f + favs.get(i) + ";";
    	}
    	    	
    	Log.e("REMOVE",f);
		editsettings.putString("poemfavs", f);
        editsettings.commit();
    	GetFavs();		
    }
    
    /**
     * Copies menud's raw sound to seringtone plus its id plus ".mp3" under the aemedia2 ringtone
     * folder, registers that file in MediaStore, and makes it the default ringtone. For example,
     * id 4 yields seringtone4.mp3.
     */
    private void SaveRingtone()
	{
		// Creates the directory first so FileOutputStream can create the file inside it.
		File newSoundFile = new File("/sdcard/aemedia2", "ringtone");
		newSoundFile.mkdirs();
		newSoundFile = new File("/sdcard/aemedia2/ringtone", "seringtone" + String.valueOf(menud.getId()) + ".mp3");
		// Addresses the packaged raw resource by name through an android.resource URI so the
		// content resolver can open it as a file descriptor.
		Uri mUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/" + menud.getResName());
		ContentResolver mCr = getContentResolver();
		AssetFileDescriptor soundFile = null;
		try {
		    soundFile = mCr.openAssetFileDescriptor(mUri, "r");
		} catch (FileNotFoundException e) {
		}

		try {
		    // Copies in 1024-byte chunks and writes only the i bytes actually read, so a shorter
		    // final chunk is written exactly; read returns -1 at the end.
		    byte[] readData = new byte[1024];
		    FileInputStream fis = soundFile.createInputStream();
		    FileOutputStream fos = new FileOutputStream(newSoundFile);
		    int i = fis.read(readData);

		    while (i != -1) {
		        fos.write(readData, 0, i);
		        i = fis.read(readData);
		    }

		    fos.close();
		    fis.close();
		} catch (IOException io) {
			// An I/O failure returns before any MediaStore row is inserted or default set.
			return;
		}

		// All three tone flags are true, so the copied file is offered in the ringtone,
		// notification and alarm pickers whichever default is set.
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA,
		    newSoundFile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "Sound Effects Ringtone " + String.valueOf(menud.getId()));
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
		values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, true);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// Picks the internal or external audio table from the file path.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
		Uri newUri = mCr.insert(uri, values);
		// setActualDefaultRingtoneUri can throw, e.g. without permission to write system settings;
		// any Throwable is logged and the copied file stays registered.
		try {
			RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
		} catch (Throwable t) {
			Log.d("LOL", "catch exception");
		}
	
	}

	/**
	 * Same copy and registration as SaveRingtone, with the senotification file prefix, a
	 * notification title and TYPE_NOTIFICATION as the default set.
	 */
	private void SaveNotify()
	{
		File newSoundFile = new File("/sdcard/aemedia2", "ringtone");
		newSoundFile.mkdirs();
		newSoundFile = new File("/sdcard/aemedia2/ringtone", "senotification" + String.valueOf(menud.getId()) + ".mp3");
		Uri mUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/" + menud.getResName());
		ContentResolver mCr = getContentResolver();
		AssetFileDescriptor soundFile = null;
		try {
		    soundFile = mCr.openAssetFileDescriptor(mUri, "r");
		} catch (FileNotFoundException e) {
		}

		try {
		    byte[] readData = new byte[1024];
		    FileInputStream fis = soundFile.createInputStream();
		    FileOutputStream fos = new FileOutputStream(newSoundFile);
		    int i = fis.read(readData);

		    while (i != -1) {
		        fos.write(readData, 0, i);
		        i = fis.read(readData);
		    }

		    fos.close();
		    fis.close();
		} catch (IOException io) {
			return;
		}

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA,
		    newSoundFile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "Sound Effects Notification " + String.valueOf(menud.getId()));
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
		values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, true);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());

		Uri newUri = mCr.insert(uri, values);
		try {
			RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
		} catch (Throwable t) {
			Log.d("LOL", "catch exception");
		}
		

	}

	/**
	 * Same copy and registration as SaveRingtone, with the sealarm file prefix, an alarm title and
	 * TYPE_ALARM as the default set.
	 */
	private void SaveAlarm()
	{
		File newSoundFile = new File("/sdcard/aemedia2", "ringtone");
		newSoundFile.mkdirs();
		newSoundFile = new File("/sdcard/aemedia2/ringtone", "sealarm" + String.valueOf(menud.getId()) + ".mp3");
		Uri mUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/" + menud.getResName());
		ContentResolver mCr = getContentResolver();
		AssetFileDescriptor soundFile = null;
		try {
		    soundFile = mCr.openAssetFileDescriptor(mUri, "r");
		} catch (FileNotFoundException e) {
		}

		try {
		    byte[] readData = new byte[1024];
		    FileInputStream fis = soundFile.createInputStream();
		    FileOutputStream fos = new FileOutputStream(newSoundFile);
		    int i = fis.read(readData);

		    while (i != -1) {
		        fos.write(readData, 0, i);
		        i = fis.read(readData);
		    }

		    fos.close();
		    fis.close();
		} catch (IOException io) {
			return;
		}

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA,
		    newSoundFile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "Sound Effects Alarm " + String.valueOf(menud.getId()));
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
		values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, true);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());

		Uri newUri = mCr.insert(uri, values);
		try {
			RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);
		} catch (Throwable t) {
			Log.d("LOL", "catch exception");
		}
		
	
	}	
       
    /**
     * Public with a single View parameter, the shape a layout android:onClick handler needs; opens
     * this app's store page as the rate menu item does.
     */
    public void onClickRate(View v)
    {
    	startActivity(new Intent(Intent.ACTION_VIEW, 
    		  					  Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));

    }
    
    /**
     * Opens the same store developer page as the other apps menu item.
     */
    public void onClickMore(View v)
    {
    	startActivity(new Intent(Intent.ACTION_VIEW, 
					  Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")));

    }
    
    /**
     * Each entry pairs a raw resource with a display title; the first argument equals the array
     * index, which is what favs and isFavorite use.
     */
    private void FillData() {	
	
	  // The size must equal the number of assignments below, since FillList and FillItem
	  // dereference every slot.
	  Ringtones = new Ringtone [30];	
	  	
	  Ringtones[0] = new Ringtone (0,R.raw.beat_sound,0,"2011 Beat Sound",false,"beat_sound");
	  Ringtones[1] = new Ringtone (1,R.raw.best_guitar,0,"2011 Best Guitar",false,"best_guitar");
	  Ringtones[2] = new Ringtone (2,R.raw.angry_birds,0,"Angry Birds",false,"angry_birds");
	  Ringtones[3] = new Ringtone (3,R.raw.beautiful_music_box,0,"Beautiful Music Box",false,"beautiful_music_box");
	  Ringtones[4] = new Ringtone (4,R.raw.beautiful_ringtone,0,"Beautiful Ringtone",false,"beautiful_ringtone");
	  Ringtones[5] = new Ringtone (5,R.raw.best_tone_ever,0,"Best Tone Ever",false,"best_tone_ever");
	  Ringtones[6] = new Ringtone (6,R.raw.birdsong_and_water,0,"Birdsong and water",false,"birdsong_and_water");
	  Ringtones[7] = new Ringtone (7,R.raw.blackberry_chimes,0,"Blackberry Chimes",false,"blackberry_chimes");
	  Ringtones[8] = new Ringtone (8,R.raw.childs_voice,0,"Child's voice",false,"childs_voice");
	  Ringtones[9] = new Ringtone (9,R.raw.exorcist_theme,0,"Exorcist Theme",false,"exorcist_theme");
	  Ringtones[10] = new Ringtone (10,R.raw.funny_ring,0,"Funny ring",false,"funny_ring");
	  Ringtones[11] = new Ringtone (11,R.raw.guitar_sms,0,"Guitar Sms",false,"guitar_sms");
	  Ringtones[12] = new Ringtone (12,R.raw.hey_beautiful,0,"Hey Beautiful",false,"hey_beautiful");
	  Ringtones[13] = new Ringtone (13,R.raw.hip_hop_chicken,0,"Hip Hop Chicken",false,"hip_hop_chicken");
	  Ringtones[14] = new Ringtone (14,R.raw.hiphop_music,0,"Hiphop Music",false,"hiphop_music");
	  Ringtones[15] = new Ringtone (15,R.raw.hiphop_tone,0,"Hiphop Tone",false,"hiphop_tone");
	  Ringtones[16] = new Ringtone (16,R.raw.ho_ho_ho,0,"Ho Ho Ho",false,"ho_ho_ho");
	  Ringtones[17] = new Ringtone (17,R.raw.hum_dil_de_chuke,0,"Hum Dil De Chuke",false,"hum_dil_de_chuke");
	  Ringtones[18] = new Ringtone (18,R.raw.love,0,"Love",false,"love");
	  Ringtones[19] = new Ringtone (19,R.raw.musicbox_doraemon,0,"Musicbox Doraemon",false,"musicbox_doraemon");
	  Ringtones[20] = new Ringtone (20,R.raw.new_airtell_2011,0,"New Airtell 2011",false,"new_airtell_2011");
	  Ringtones[21] = new Ringtone (21,R.raw.no1_popular_2011,0,"No1 Popular 2011",false,"no1_popular_2011");
	  Ringtones[22] = new Ringtone (22,R.raw.romantic_arabic,0,"Romantic Arabic",false,"romantic_arabic");
	  Ringtones[23] = new Ringtone (23,R.raw.romantic_love_beats,0,"Romantic Love Beats",false,"romantic_love_beats");
	  Ringtones[24] = new Ringtone (24,R.raw.silent_night,0,"Silent Night",false,"silent_night");
	  Ringtones[25] = new Ringtone (25,R.raw.sms_2011,0,"Sms 2011",false,"sms_2011");
	  Ringtones[26] = new Ringtone (26,R.raw.special_laughter,0,"Special laughter",false,"special_laughter");
	  Ringtones[27] = new Ringtone (27,R.raw.x_mas_2011,0,"X-mas-2011",false,"x_mas_2011");
	  Ringtones[28] = new Ringtone (28,R.raw.your_mom_call,0,"Your Mom Call",false,"your_mom_call");
	  Ringtones[29] = new Ringtone (29,R.raw.your_phone_is_ringin,0,"Your Phone Is Ringin",false,"your_phone_is_ringin");
 	}
}
