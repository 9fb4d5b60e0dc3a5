/*
 * Renders a retro watch face onto a Canvas as an Android View. The face has a tinted background
 * and dial, phone battery and memory bars, digital time with date and weekday, a step count, a
 * label text and a weather icon with its temperature. init loads every source bitmap, typeface and
 * paint and reads the settings from several SharedPreferences files. config then rereads those
 * settings, retints the paints, scales the dial bitmaps to the requested size and samples the
 * battery level. Each onDraw pass recomputes the calendar strings and draws in a fixed order,
 * background first and weather last, so later layers cover earlier ones. Weather strings and the
 * phone battery level are static fields, so every instance in the process shares them.
 */
package com.priteren.retrofree.interactive.watchface.livewallpaper;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import com.priteren.retrofree.interactive.watchface.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Behaviour is driven by integer switches read from preferences, and most branches compare them
 * with 0, 1 or 2. For digiclockswitcher and celsiusswitcher, a value outside the tested ones makes
 * that text disappear rather than fall back to a default.
 */
public class AnalogClock extends View {

    /**
     * Name of a preferences file that init opens as sharedpreferencesName; the label text held in
     * Name is read from the mypref file, not from this one.
     */
    public static final String MyPREFERENCESName = "Name" ;

    /**
     * Preferences file for the layout and on/off switches, the label text, and the step, distance
     * and calorie goals.
     */
    public static final String MyPREFERENCES = "mypref" ;
    /**
     * Preferences file holding two RGB triples: RED, GREEN and BLUE for the accent tint of text
     * and line art, and RED1, GREEN1 and BLUE1 for the background wall tint.
     */
    public static final String ColorMyPREFERENCES = "color" ;
    /**
     * Preferences file that the weather temperatures, sun times and icon code are read from; every
     * value there is kept as text.
     */
    public static final String WeatherPREFERENCES = "weather" ;
    /**
     * Phone battery percent as digit text, written by config and parsed back to an int in drawBg
     * to pick a bar image. Because it is static, the last config call of any instance sets it for
     * all of them.
     */
    public static String mSmartPhoneLevel = "00";
    static String SunSet = "?";
    static String SunRise = "?";
    /**
     * Temperatures as stored text: Temp3 is drawn with a Celsius sign and fTemp3 with a Fahrenheit
     * sign, and the Max and Low pairs follow the same split. config and init overwrite these with
     * stored values, defaulting to "00".
     */
    static String Temp3 = "0";
    static String fTemp3 = "0";
    static String MaxTemp3 = "0";
    static String fMaxTemp3 = "0";
    static String LowTemp3 = "0";
    static String fLowTemp3 = "0";
    /**
     * Weather icon code, reread from the mainIcon key on every drawWeather call and compared
     * against fixed strings to choose an icon bitmap.
     */
    static String Text3 = "0";
    private final DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Percentages recomputed on every drawBg pass and used to pick a progress bitmap in 10-point
     * bands.
     */
    int Battery_BatteryProgress;
    int Ram_Progress;
    String Calorie_Goal;
    String Steps_Goal;
    String Distance_Goal;
    int Background_setting_switcher = 0;
    /**
     * Layout selector. 0 gives the LCD seconds image, the first battery line art, the one-line
     * weekday-date and a right-hand weather icon. Any other value gives the second line art,
     * month-date above the weekday, a left-hand weather icon, and the phone and memory icons.
     */
    int Clockhandswitcher = 0;
    /**
     * 0 draws the larger shadowed marker bitmap, centred on its own size; any other value draws
     * the plain marker at exactly the dial size.
     */
    int Clock_Shadow = 0;
    int Top_Complication;
    int Bottom_Complication;
    int Left_Complication;
    int Right_Complication;
    String Name = "CLASSIC";
    /**
     * Read only when Clockhandswitcher is non-zero. A non-zero value draws larger phone and memory
     * icons without text, while 0 draws smaller icons plus both percentages.
     */
    int Batteryshow = 0;
    int Minimal_clock = 1;
    float Weather_Temp_X_offset;
    float Weather_Temp_Y_offset;
    int Red;
    int Green;
    int blue;
    int Red1;
    int Green1;
    int blue1;
    int colrset1;
    int Colors;
    int Colors1;
    ColorFilter colorfilter_rgb;
    ColorFilter colorfilter_rgb1;
    ColorFilter colorfilter_rgb2;
    int Show_seconds_hand = 0;
    int celsiusswitcher = 0;
    /**
     * 1 shows 12-hour time with an AM/PM label, 0 shows 24-hour time, and any other value draws no
     * digital time at all.
     */
    int digiclockswitcher = 1;
    int Transparent_widget_bg = 1;
    /**
     * 0 pads single-digit hours with a zero, while any other value leaves hours bare. Minutes are
     * zero-padded either way.
     */
    int leadingzero;
    /**
     * 0 draws the free background in its own colours; any other value draws the wall image tinted
     * with the RED1 triple.
     */
    int Indiglo = 0;
    /**
     * 0 selects the round marker set and any other value the square set.
     */
    int Widget_shape = 0;
    int calories = 0;
    int milesforif;
    /**
     * The value 2 turns on the steps readout, the optional lower-right seconds, the higher label
     * position and the four edge labels. Other values put the seconds at the upper left and draw
     * the month text instead.
     */
    int paidwatchfaceswitcher;
    /**
     * Distance text: miles holds the full double as text and miles2 the shortened form built in
     * Calendar_data. Both hold the kilometre figure when distanceswitcher is 0.
     */
    String miles = "0";
    String miles2 = "0";
    /**
     * Per-step distance factor. Calendar_data replaces it with the kilometre or mile factor when
     * distanceswitcher is 0 or 1; for any other value the previous factor and unit stay.
     */
    double valusefordistance = 0.762;
    String distanceunit = " m";
    int distanceswitcher = 0;
    /**
     * Angles in degrees: minutess is 6 per minute, and hourss is 30 per hour plus half a degree
     * per minute. secondss holds plain seconds, with the millisecond fraction in Calendar_data and
     * as a whole number in drawWatchface.
     */
    float secondss;
    float minutess;
    float hourss;
    int month;
    int dates;
    int weekday;
    /**
     * The placeholders "DD" and "MM" are replaced on the first Calendar_data call, which onDraw
     * makes before any text is drawn.
     */
    String usedweekday = "DD";
    String usedmonth = "MM";
    String useddate = "";
    /**
     * used24hours can be overwritten with "12" at hour 0, while used24hours1 keeps the real
     * 24-hour value; the 24-hour display draws used24hours1.
     */
    int t24hours;
    String used24hours;
    String used24hours1;
    int t12hours;
    String used12hours;
    /**
     * Reset to "Am" on each pass, then overwritten with "AM" or "PM" when digiclockswitcher is 1,
     * the only setting under which it is drawn.
     */
    String am = "Am";
    int twntmintues;
    String usedtwntymintues;
    Calendar mCalendar;
    SharedPreferences preferences, Color_preferences, weathersharedpreferences, sharedpreferencesName;
    /**
     * Tint paints. ColorFilterRGB fills opaque pixels with the accent colour and ColorFilterRGB1
     * with the wall colour, while ColorFilterRGB2 darkens by a faint grey for the offset shadow
     * copies. ColorFilterRGB2 is built in config, not in init.
     */
    Paint ColorFilterRGB;
    Paint ColorFilterRGB1;
    Paint ColorFilterRGB2;
    /**
     * Untinted bitmap paint with filtering for smooth scaling; scaledmFilterPaint2 adds a black
     * shadow layer on top of the same setup.
     */
    private Paint scaledmFilterPaint;
    private Paint scaledmFilterPaint2;
    Paint mPaint_date;
    Paint mPaint_complication_bg;
    Paint mPaintPedometer_Steps;
    Paint mPaintBatteryText;
    Paint mPaintWeather_Temp;
    Paint mPaintWeather_Max_Low_temp;
    Paint mPaintDigital_time_AM_PM;
    Paint mPaintDigital_time_AM_PM1;
    Paint mPaintDigital_time_Hour;
    Paint mPaintDigital_time_Min;
    Paint mPaintDigital_time_Min1;
    Paint name;
    Paint mPaint_date1;
    Bitmap Sund;
    Bitmap Mon;
    Bitmap Tue;
    Bitmap Wed;
    Bitmap Thu;
    Bitmap Fri;
    Bitmap Sat;
    Bitmap Scaled_Sund;
    Bitmap Scaled_Mon;
    Bitmap Scaled_Tue;
    Bitmap Scaled_Wed;
    Bitmap Scaled_Thu;
    Bitmap Scaled_Fri;
    Bitmap Scaled_Sat;
    Bitmap BatteryLines;
    Bitmap BatteryLines2;
    Bitmap Scaled_BatteryLines;
    Bitmap Scaled_BatteryLines2;
    Bitmap Scaled_BatteryProgress;
    Bitmap Scaled_RamProgress;
    /**
     * Ten phone-battery bar images, one per 10-point band. config overwrites each field with a
     * dial-size copy, so after config they no longer hold the resource bitmaps.
     */
    Bitmap BatteryProgress10;
    Bitmap BatteryProgress20;
    Bitmap BatteryProgress30;
    Bitmap BatteryProgress40;
    Bitmap BatteryProgress50;
    Bitmap BatteryProgress60;
    Bitmap BatteryProgress70;
    Bitmap BatteryProgress80;
    Bitmap BatteryProgress90;
    Bitmap BatteryProgress100;

    /**
     * Memory bar images in the same ten bands, loaded from the watch_battery drawables and scaled
     * in place by config in the same way.
     */
    Bitmap RamProgress10;
    Bitmap RamProgress20;
    Bitmap RamProgress30;
    Bitmap RamProgress40;
    Bitmap RamProgress50;
    Bitmap RamProgress60;
    Bitmap RamProgress70;
    Bitmap RamProgress80;
    Bitmap RamProgress90;
    Bitmap RamProgress100;


    Bitmap sunrise_icon;
    Bitmap sunset_icon;
    Bitmap Scaled_sunrise_icon;
    Bitmap Scaled_sunset_icon;
    Bitmap Bg_wall;
    Bitmap Scaled_Bg_wall;
    Bitmap Bg_wall_square;
    Bitmap Scaled_Bg_wall_square;
    Bitmap Phone_icon;
    Bitmap Scaled_Phone_icon;
    Bitmap Ram_icon;
    Bitmap Scaled_Ram_icon;
    Bitmap Steps_icon;
    Bitmap Steps_icon_small;
    Bitmap Scaled_Steps_icon;
    Bitmap Scaled_Steps_small_icon;
    Bitmap Distance_icon;
    Bitmap Scaled_Distance_icon;
    Bitmap Calorie_icon;
    Bitmap Scaled_Calorie_icon;

    Bitmap second_Lcd;
    Bitmap Scaled_second_Lcd;
    Bitmap Marker_square;
    Bitmap Marker_squareShadow;
    Bitmap Marker_square2;
    Bitmap Marker_squareShadow2;
    Bitmap MarkerShadow;
    Bitmap MarkerShadow2;
    Bitmap Marker_free;
    Bitmap MarkerShadow_free;
    Bitmap Marker2;
    Bitmap Marker;
    Bitmap Scaled_marker_free;
    Bitmap Scaled_markerShadow_free;
    Bitmap Scaled_marker;
    Bitmap Scaled_markerShadow;
    Bitmap Scaled_marker2;
    Bitmap Scaled_markerShadow2;
    Bitmap Scaled_marker_squareShadow;
    Bitmap Scaled_marker_square;
    Bitmap Scaled_marker_squareShadow2;
    Bitmap Scaled_marker_square2;
    Bitmap sun;
    Bitmap Scaled_sun;
    Bitmap partly_cloudy;
    Bitmap Scaled_partly_cloudy;
    Bitmap cloudy;
    Bitmap Scaled_cloudy;
    Bitmap cloudy_night;
    Bitmap Scaled_cloudy_night;
    Bitmap broken_cloud;
    Bitmap Scaled_broken_cloud;
    Bitmap thunderstorm;
    Bitmap Scaled_thunderstorm;
    Bitmap showers;
    Bitmap Scaled_showers;
    Bitmap snow;
    Bitmap Scaled_snow;
    Bitmap night;
    Bitmap Scaled_night;
    Bitmap wind;
    Bitmap Scaled_wind;

    private boolean displayHandSec;
    private Paint paint;
    private int radius;
    /**
     * The size the dial bitmaps were scaled for; config rescales whenever the requested size
     * differs from this value.
     */
    private int sizeScaled = -1;
    private BatteryManager mBatteryManager;
    private int[] colors;
    /**
     * Dial centre on the canvas. Every drawing position is x or y plus a fraction of radius, so
     * the whole face scales with the size passed to config.
     */
    private float x;
    private float y;
    private BroadcastReceiver receiver;
    /**
     * Step count parsed from the fit_steps string in the steps preferences file; it drives
     * distance, calories and the steps text.
     */
    private int mStepsTotal = 0;
    private String Fit_Distance = "";
    private String Phone_Fit_Distance = "";
    private String Phone_Fit_Calories = "";
    /**
     * Set from the date given to config; the drawing methods read the system clock instead.
     */
    private Calendar cal = Calendar.getInstance();
    /**
     * Loads all resources and settings up front; config must still run before the view draws
     * anything.
     */
    public AnalogClock(final Context c) {
        super(c);
        init();
    }

    /**
     * Must run before the first draw and again when the size changes. It stores the centre, sets
     * radius to half of size and rereads every setting and weather string. On a new size it also
     * rescales the dial bitmaps, samples the battery and retints the paints. paint is assigned
     * here, and onDraw draws nothing while it is null.
     */
    public void config(final float x, final float y, final int size, final Date date,
                       final Paint paint, final int[] colors, final boolean displayHandSec) {
        this.x = x;
        this.y = y;
        this.paint = paint;
        this.colors = colors;
        this.displayHandSec = displayHandSec;
        cal.setTime(date);

        // Integer division: size 401 gives radius 200, so bitmaps scaled to size are one pixel
        // wider than twice the radius.
        this.radius = size / 2;


        // Colour triples are reread on every config call, so a colour saved in preferences shows
        // once config runs again and reaches the retint step below.
        Red = Color_preferences.getInt("RED",30);
        Green = Color_preferences.getInt("GREEN",31);
        blue = Color_preferences.getInt("BLUE",30);

        Red1 = Color_preferences.getInt("RED1",98);
        Green1 = Color_preferences.getInt("GREEN1",103);
        blue1 = Color_preferences.getInt("BLUE1",99);


        paidwatchfaceswitcher = preferences.getInt("paidwatchfaceswitch",1);
        Name = preferences.getString("Name","CLASSIC");
        Clock_Shadow = preferences.getInt("clockshadowsettings",0);
        Top_Complication = preferences.getInt("Top_Complication_Setting_Switcher",1);
        Bottom_Complication = preferences.getInt("Bottom_Complication_Setting_Switcher",3);
        Background_setting_switcher = preferences.getInt("Background_setting_switcher",1);
        Clockhandswitcher = preferences.getInt("clockhandswitchersetting",0);
        // Weather text is loaded into the static fields here. drawWeather reads these fields as
        // they stand and rereads from preferences only the icon code.
        Temp3 = weathersharedpreferences.getString("Temp2", "00");
        fTemp3 =  weathersharedpreferences.getString("fTemp2", "00");
        MaxTemp3 =  weathersharedpreferences.getString("MaxTemp2", "00");
        fMaxTemp3 =  weathersharedpreferences.getString("fMaxTemp2", "00");
        LowTemp3 = weathersharedpreferences.getString("LowTemp2", "00");
        fLowTemp3 =  weathersharedpreferences.getString("fLowTemp2", "00");
        SunSet = weathersharedpreferences.getString("SunSet2", "6.38 pm");
        SunRise =   weathersharedpreferences.getString("SunRise2", "5.28 am");

        celsiusswitcher = preferences.getInt("temp",0);
        digiclockswitcher = preferences.getInt("digitalclockltp",1);
        leadingzero = preferences.getInt("leadingzerosettings",0);
        Minimal_clock = preferences.getInt("Minimal_Watch_face_Switcher",1);
        Indiglo = preferences.getInt("hideglowlinessettings",1);
        Widget_shape = preferences.getInt("Widgetshapesettingswitcher",0);
        Transparent_widget_bg = preferences.getInt("transparentbgsettings",1);
        Show_seconds_hand = preferences.getInt("showsecondhandsettings",1);
        Batteryshow = preferences.getInt("batteryshowltp",0);

        Steps_Goal = preferences.getString("Steps_Goal","10000");
        Distance_Goal = preferences.getString("Distance_Goal","10");
        Calorie_Goal = preferences.getString("Calorie_Goal","2000");

        // The step count lives in its own steps file. The "00" default parses to 0, while a stored
        // value that is not a decimal integer makes parseInt throw and ends config early.
        SharedPreferences mPrefs =  getContext().getSharedPreferences("steps", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor2 = mPrefs.edit();
        mStepsTotal = Integer.parseInt(mPrefs.getString("fit_steps", "00"));

        mEditor2.apply();
        // 0 selects kilometres and 1 miles; the choice is applied in Calendar_data.
        distanceswitcher = preferences.getInt("Fit_distance_Setting_Switcher",0);
        // Everything in this block depends on size and is skipped when size equals sizeScaled. The
        // battery sample and the paint tints below are refreshed only on this path.
        if (size != sizeScaled) {

            final double mRadius = radius;
            final double mRadius_square = radius;


            // Plain markers match the dial size exactly. Shadow versions are 2.644 times the
            // radius, about 1.32 times size, so the shadow spills past the dial edge; radius 200
            // gives (int) 528.8 = 528 pixels.
            Scaled_marker = Bitmap.createScaledBitmap(Marker, size, size, true);
            Scaled_markerShadow = Bitmap.createScaledBitmap(MarkerShadow, (int) (mRadius*2.644), (int) (mRadius*2.644), true);
            Scaled_marker_square = Bitmap.createScaledBitmap(Marker_square, size, size, true);
            // Square shadows use the slightly larger factor 2.66, so radius 200 gives (int) 532.0
            // = 532 pixels.
            Scaled_marker_squareShadow = Bitmap.createScaledBitmap(Marker_squareShadow, (int) (mRadius_square*2.66), (int) (mRadius_square*2.66), true);

            Scaled_marker2 = Bitmap.createScaledBitmap(Marker2, size, size, true);
            Scaled_markerShadow2 = Bitmap.createScaledBitmap(MarkerShadow2, (int) (mRadius*2.644), (int) (mRadius*2.644), true);
            Scaled_marker_square2 = Bitmap.createScaledBitmap(Marker_square2, size, size, true);
            Scaled_marker_squareShadow2 = Bitmap.createScaledBitmap(Marker_squareShadow2, (int) (mRadius_square*2.66), (int) (mRadius_square*2.66), true);


            Scaled_marker_free = Bitmap.createScaledBitmap(Marker_free, size, size, true);
            Scaled_second_Lcd = Bitmap.createScaledBitmap(second_Lcd, size, size, true);
            Scaled_BatteryLines = Bitmap.createScaledBitmap(BatteryLines, size, size, true);
            Scaled_BatteryLines2 =  Bitmap.createScaledBitmap(BatteryLines2, size, size, true);
            Scaled_Bg_wall =  Bitmap.createScaledBitmap(Bg_wall, size, size, true);

            // These assignments replace the source fields with scaled copies. A later rescale
            // therefore starts from the previous scaled copy rather than the resource bitmap,
            // though the result is still size by size.
            BatteryProgress10 =  Bitmap.createScaledBitmap(BatteryProgress10, size, size, true);
            BatteryProgress20 =  Bitmap.createScaledBitmap(BatteryProgress20, size, size, true);
            BatteryProgress30 =  Bitmap.createScaledBitmap(BatteryProgress30, size, size, true);
            BatteryProgress40 =  Bitmap.createScaledBitmap(BatteryProgress40, size, size, true);
            BatteryProgress50 =  Bitmap.createScaledBitmap(BatteryProgress50, size, size, true);
            BatteryProgress60 =  Bitmap.createScaledBitmap(BatteryProgress60, size, size, true);
            BatteryProgress70 =  Bitmap.createScaledBitmap(BatteryProgress70, size, size, true);
            BatteryProgress80 =  Bitmap.createScaledBitmap(BatteryProgress80, size, size, true);
            BatteryProgress90 =  Bitmap.createScaledBitmap(BatteryProgress90, size, size, true);
            BatteryProgress100 =  Bitmap.createScaledBitmap(BatteryProgress100, size, size, true);

            RamProgress10 =  Bitmap.createScaledBitmap(RamProgress10, size, size, true);
            RamProgress20 =  Bitmap.createScaledBitmap(RamProgress20, size, size, true);
            RamProgress30 =  Bitmap.createScaledBitmap(RamProgress30, size, size, true);
            RamProgress40 =  Bitmap.createScaledBitmap(RamProgress40, size, size, true);
            RamProgress50 =  Bitmap.createScaledBitmap(RamProgress50, size, size, true);
            RamProgress60 =  Bitmap.createScaledBitmap(RamProgress60, size, size, true);
            RamProgress70 =  Bitmap.createScaledBitmap(RamProgress70, size, size, true);
            RamProgress80 =  Bitmap.createScaledBitmap(RamProgress80, size, size, true);
            RamProgress90 =  Bitmap.createScaledBitmap(RamProgress90, size, size, true);
            RamProgress100 =  Bitmap.createScaledBitmap(RamProgress100, size, size, true);


            final JSONObject mBatteryInfo = new JSONObject();
            try {
                // registerReceiver with a null receiver returns the last sticky battery broadcast
                // without registering anything, so the level is read once per rescale rather than
                // followed continuously.
                final IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                final Intent batteryStat = getContext().registerReceiver(null,ifilter);
                int level = batteryStat.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                float scale = batteryStat.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

                // level times 100 is computed in int, then divided by the float scale: level 45
                // with scale 100 gives 45.0, truncated to 45.
                int batteryLevel = (int) (100 * level / scale);
                mBatteryInfo.put("capacity", batteryLevel);
                DecimalFormat Battery_DOUBLE = new DecimalFormat("00");
                // Pattern "00" pads to at least two digits and rounds half-even: level 5 of 100
                // gives "05" and a full battery gives "100". drawBg parses this text back to an
                // int.
                mSmartPhoneLevel = Battery_DOUBLE.format(level/scale * 100.0f);



            } catch(JSONException e)
            {
                Log.e("ContentValues", e.getStackTrace().toString());

            }


            // Text paints take the accent colour at full alpha, replacing the grey set in init.
            mPaintDigital_time_Min.setARGB(255,Red,Green,blue);
            mPaint_date.setARGB(255,Red,Green,blue);
            mPaintDigital_time_AM_PM.setARGB(255,Red,Green,blue);
            mPaintPedometer_Steps.setARGB(255,Red,Green,blue);

            mPaintWeather_Max_Low_temp.setARGB(255,Red,Green,blue);
            mPaintWeather_Temp.setARGB(255,Red,Green,blue);
            mPaintBatteryText.setARGB(255,Red,Green,blue);

            // SRC_ATOP with a solid colour keeps each pixel's alpha and replaces its colour, so
            // white line art becomes accent-coloured shapes of the same outline.
            colorfilter_rgb = new PorterDuffColorFilter(Color.rgb(Red, Green, blue), PorterDuff.Mode.SRC_ATOP);
            ColorFilterRGB = new Paint();
            ColorFilterRGB.setFilterBitmap(true);

            ColorFilterRGB.setColorFilter(colorfilter_rgb);

            // MULTIPLY with a mostly transparent dark grey darkens the bitmap slightly. A copy
            // drawn with this paint one hundredth of the radius right of and below the tinted copy
            // forms the drop shadows in all three draw methods.
            colorfilter_rgb2 = new PorterDuffColorFilter( Color.argb(50, 30, 31, 30), PorterDuff.Mode.MULTIPLY);
            ColorFilterRGB2 = new Paint();
            ColorFilterRGB2.setFilterBitmap(true);

            ColorFilterRGB2.setColorFilter(colorfilter_rgb2);

            colorfilter_rgb1 = new PorterDuffColorFilter(Color.rgb(Red1, Green1, blue1), PorterDuff.Mode.SRC_ATOP);
            ColorFilterRGB1 = new Paint();
            ColorFilterRGB1.setFilterBitmap(true);

            ColorFilterRGB1.setColorFilter(colorfilter_rgb1);

        }



    }

    /**
     * Draws only once config has supplied a paint. Layers go background, then face text, then
     * weather, so the weather icon and temperature cover anything beneath them.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (this.paint != null) {
            // Calendar_data runs first, so the month and weekday names drawn in this frame are
            // this frame's, and the first frame shows them too.
            Calendar_data();
            drawBg(canvas);
            drawWatchface(canvas);
            drawWeather(canvas);
        }
    }

    /**
     * Runs once from the constructor. It opens the preference files, builds every paint with its
     * typeface and reads the same settings config reads. It then tints the paints and loads the
     * source bitmaps that config scales.
     */
    public void init() {
        mCalendar = Calendar.getInstance();
        long now = System.currentTimeMillis();
        mCalendar.setTimeInMillis(now);
        mBatteryManager = (BatteryManager)getContext().getSystemService(Context.BATTERY_SERVICE);
        // These handles are kept in fields and reused by config and the draw methods. The steps
        // and livewallpaper files are opened where they are read instead.
        Color_preferences = getContext().getSharedPreferences(ColorMyPREFERENCES, Context.MODE_PRIVATE);

        preferences = getContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        weathersharedpreferences = getContext().getSharedPreferences(WeatherPREFERENCES, Context.MODE_PRIVATE);
        sharedpreferencesName = getContext().getSharedPreferences(MyPREFERENCESName, Context.MODE_PRIVATE);

        // Shared untinted paint for backgrounds, markers and the LCD seconds image; bitmap
        // filtering smooths the scaled images.
        scaledmFilterPaint = new Paint();
        scaledmFilterPaint.setFilterBitmap(true);

        scaledmFilterPaint2 = new Paint();
        scaledmFilterPaint2.setFilterBitmap(true);
        scaledmFilterPaint2.setShadowLayer(3.5f, 0, 0 , Color.BLACK);



        // Date text paint. Centre alignment means every x passed to drawText is the middle of the
        // string, and its 5-pixel shadow offset stays fixed whatever the radius.
        mPaint_date= new TextPaint();
        mPaint_date.setARGB(255,30,31,30);

        mPaint_date.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DSDIGI.TTF"));
        mPaint_date.setTextAlign(Paint.Align.CENTER);
        mPaint_date.setShadowLayer(0.2f, 5, 5, Color.argb(50, 30, 31, 30));

        mPaint_date.setAntiAlias(true);

        mPaint_date1= new TextPaint();
        mPaint_date1.setARGB(255,250,250,250);

        mPaint_date1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DS-DIGIB.TTF"));
        mPaint_date1.setTextAlign(Paint.Align.CENTER);
        mPaint_date1.setAntiAlias(true);

        // Temperature paint; its text size is set on every drawWeather call.
        mPaintWeather_Temp = new TextPaint();
        mPaintWeather_Temp.setARGB(250,30,31,30);
        mPaintWeather_Temp.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DSDIGI.TTF"));
        mPaintWeather_Temp.setTextAlign(Paint.Align.CENTER);
        mPaintWeather_Temp.setShadowLayer(0.2f, 4, 4, Color.argb(50, 30, 31, 30));
        mPaintWeather_Temp.setAntiAlias(true);

        mPaintWeather_Max_Low_temp = new TextPaint();
        mPaintWeather_Max_Low_temp.setARGB(250,250,250,250);

        mPaintWeather_Max_Low_temp.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "octinStencil.ttf"));
        mPaintWeather_Max_Low_temp.setTextAlign(Paint.Align.CENTER);
        mPaintWeather_Max_Low_temp.setAntiAlias(true);


        // Battery percentage paint, near-white here until the accent colour below replaces it.
        mPaintBatteryText = new TextPaint();
        mPaintBatteryText.setARGB(250,250,250,250);

        mPaintBatteryText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DS-DIGIB.TTF"));
        mPaintBatteryText.setTextAlign(Paint.Align.CENTER);
        mPaintBatteryText.setShadowLayer(0.2f, 5, 4, Color.argb(50, 30, 31, 30));

        mPaintBatteryText.setAntiAlias(true);

        mPaintDigital_time_Hour = new TextPaint();
        mPaintDigital_time_Hour.setARGB(250,250,250, 250);
        mPaintDigital_time_Hour.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "octinStencil.ttf"));
        mPaintDigital_time_Hour.setTextAlign(Paint.Align.CENTER);
        mPaintDigital_time_Hour.setAntiAlias(true);

        // Digital time paint with a 7-pixel shadow offset; its size is set on each frame in
        // drawWatchface.
        mPaintDigital_time_Min = new TextPaint();
        mPaintDigital_time_Min.setARGB(250,30,31,30);
        mPaintDigital_time_Min.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DSDIGI.TTF"));
        mPaintDigital_time_Min.setTextAlign(Paint.Align.CENTER);
        mPaintDigital_time_Min.setShadowLayer(0.2f, 7, 7, Color.argb(50, 30, 31, 30));
        mPaintDigital_time_Min.setAntiAlias(true);

        mPaintDigital_time_Min1 = new TextPaint();
        mPaintDigital_time_Min1.setARGB(250,250,250,250);
        mPaintDigital_time_Min1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "auto_digital.ttf"));
        mPaintDigital_time_Min1.setTextAlign(Paint.Align.CENTER);
        mPaintDigital_time_Min1.setAntiAlias(true);

        // The AM/PM paint is also used for the seconds and the month text, and drawWatchface
        // changes its size between those draws.
        mPaintDigital_time_AM_PM = new TextPaint();
        mPaintDigital_time_AM_PM.setARGB(250,30,31,30);
        mPaintDigital_time_AM_PM.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DSDIGI.TTF"));
        mPaintDigital_time_AM_PM.setShadowLayer(0.2f, 5, 5, Color.argb(50, 30, 31, 30));
        mPaintDigital_time_AM_PM.setTextAlign(Paint.Align.CENTER);
        mPaintDigital_time_AM_PM.setAntiAlias(true);

        // Small edge-label paint in a fixed grey; the accent colour is never applied to it.
        mPaintDigital_time_AM_PM1 = new TextPaint();
        mPaintDigital_time_AM_PM1.setARGB(250,181,184,189);
        mPaintDigital_time_AM_PM1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
        mPaintDigital_time_AM_PM1.setTextAlign(Paint.Align.CENTER);
        mPaintDigital_time_AM_PM1.setAntiAlias(true);

        // The steps paint gets only a colour here. Typeface, size, bold and alignment are applied
        // in drawWatchface on each frame, depending on the layout.
        mPaintPedometer_Steps = new TextPaint();
        mPaintPedometer_Steps.setARGB(250,30,31,30);
        mPaintPedometer_Steps.setAntiAlias(true);

        mPaint_complication_bg = new Paint();
        mPaint_complication_bg .setStrokeWidth(40.0f);
        mPaint_complication_bg.setAntiAlias(true);

        // Label paint in a fixed yellow-green that the colour settings never change. Its size of
        // 29 is replaced by radius-based sizing in drawWatchface.
        name = new TextPaint();
        name.setARGB(255, 214, 238, 17);

        name.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DSDIGI.TTF"));
        name.setTextSize(29);
        name.setTextAlign(Paint.Align.CENTER);

        Red = Color_preferences.getInt("RED",30);
        Green = Color_preferences.getInt("GREEN",31);
        blue = Color_preferences.getInt("BLUE",30);


        Red1 = Color_preferences.getInt("RED1",98);
        Green1 = Color_preferences.getInt("GREEN1",103);
        blue1 = Color_preferences.getInt("BLUE1",99);

        paidwatchfaceswitcher = preferences.getInt("paidwatchfaceswitch",1);
        Name = preferences.getString("Name","CLASSIC");
        Clock_Shadow = preferences.getInt("clockshadowsettings",0);
        Top_Complication = preferences.getInt("Top_Complication_Setting_Switcher",1);
        Bottom_Complication = preferences.getInt("Bottom_Complication_Setting_Switcher",1);
        Background_setting_switcher = preferences.getInt("Background_setting_switcher",1);
        Clockhandswitcher = preferences.getInt("clockhandswitchersetting",0);
        Temp3 = weathersharedpreferences.getString("Temp2", "00");
        fTemp3 =  weathersharedpreferences.getString("fTemp2", "00");
        MaxTemp3 =  weathersharedpreferences.getString("MaxTemp2", "00");
        fMaxTemp3 =  weathersharedpreferences.getString("fMaxTemp2", "00");
        LowTemp3 = weathersharedpreferences.getString("LowTemp2", "00");
        fLowTemp3 =  weathersharedpreferences.getString("fLowTemp2", "00");
        SunSet = weathersharedpreferences.getString("SunSet2", "6.38 pm");
        SunRise =   weathersharedpreferences.getString("SunRise2", "5.28 am");

        celsiusswitcher = preferences.getInt("temp",0);
        digiclockswitcher = preferences.getInt("digitalclockltp",1);
        leadingzero = preferences.getInt("leadingzerosettings",0);
        Minimal_clock = preferences.getInt("Minimal_Watch_face_Switcher",1);
        Indiglo = preferences.getInt("hideglowlinessettings",1);
        Widget_shape = preferences.getInt("Widgetshapesettingswitcher",0);
        Transparent_widget_bg = preferences.getInt("transparentbgsettings",1);
        Show_seconds_hand = preferences.getInt("showsecondhandsettings",1);
        Batteryshow = preferences.getInt("batteryshowltp",0);

        Steps_Goal = preferences.getString("Steps_Goal","10000");
        Distance_Goal = preferences.getString("Distance_Goal","10");
        Calorie_Goal = preferences.getString("Calorie_Goal","2000");
        SharedPreferences mPrefs =  getContext().getSharedPreferences("steps", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor2 = mPrefs.edit();
        mStepsTotal = Integer.parseInt(mPrefs.getString("fit_steps", "00"));


        mEditor2.apply();


        distanceswitcher = preferences.getInt("Fit_distance_Setting_Switcher",0);





        // Same tinting as config, so the paints already carry the stored accent colour when config
        // first runs.
        mPaintDigital_time_Min.setARGB(255,Red,Green,blue);
        mPaint_date.setARGB(255,Red,Green,blue);
        mPaintDigital_time_AM_PM.setARGB(255,Red,Green,blue);
        mPaintPedometer_Steps.setARGB(255,Red,Green,blue);

        mPaintWeather_Max_Low_temp.setARGB(255,Red,Green,blue);
        mPaintWeather_Temp.setARGB(255,Red,Green,blue);
        mPaintBatteryText.setARGB(255,Red,Green,blue);

        colorfilter_rgb = new PorterDuffColorFilter(Color.rgb(Red, Green, blue), PorterDuff.Mode.SRC_ATOP);
        ColorFilterRGB = new Paint();
        ColorFilterRGB.setFilterBitmap(true);

        ColorFilterRGB.setColorFilter(colorfilter_rgb);

        colorfilter_rgb1 = new PorterDuffColorFilter(Color.rgb(Red1, Green1,blue1), PorterDuff.Mode.SRC_ATOP);
        ColorFilterRGB1 = new Paint();
        ColorFilterRGB1.setFilterBitmap(true);

        ColorFilterRGB1.setColorFilter(colorfilter_rgb1);



        // Each drawable is cast to BitmapDrawable, so every resource here must be a bitmap image.
        // These originals are the inputs config scales.
        Marker = ((BitmapDrawable) getResources().getDrawable(R.drawable.round_marker, null)).getBitmap();
        MarkerShadow = ((BitmapDrawable) getResources().getDrawable(R.drawable.round_marker_shadow, null)).getBitmap();

        Marker2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.round_marker1, null)).getBitmap();
        MarkerShadow2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.round_marker1_shadow, null)).getBitmap();
        Marker_free = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg_free_round, null)).getBitmap();
        Bg_wall = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg_wall_round, null)).getBitmap();

        Marker_square = ((BitmapDrawable) getResources().getDrawable(R.drawable.marker_square, null)).getBitmap();
        Marker_squareShadow = ((BitmapDrawable) getResources().getDrawable(R.drawable.marker_square_shadow, null)).getBitmap();
        Marker_square2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.marker_square1, null)).getBitmap();
        Marker_squareShadow2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.marker_square1_shadow, null)).getBitmap();

        second_Lcd = ((BitmapDrawable) getResources().getDrawable(R.drawable.lcd_second_clr, null)).getBitmap();
        BatteryLines = ((BitmapDrawable) getResources().getDrawable(R.drawable.battery_line, null)).getBitmap();
        BatteryLines2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.battery_line2, null)).getBitmap();

        BatteryProgress10 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone_battery_0_10, null)).getBitmap();
        BatteryProgress20 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone_battery_10_20, null)).getBitmap();
        BatteryProgress30 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone_battery_20_30, null)).getBitmap();
        BatteryProgress40 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone_battery_30_40, null)).getBitmap();
        BatteryProgress50 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone_battery_40_50, null)).getBitmap();
        BatteryProgress60 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone_battery_50_60, null)).getBitmap();
        BatteryProgress70 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone_battery_60_70, null)).getBitmap();
        BatteryProgress80 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone_battery_70_80, null)).getBitmap();
        BatteryProgress90 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone_battery_80_90, null)).getBitmap();
        BatteryProgress100 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone_battery_90_100, null)).getBitmap();


        RamProgress10 = ((BitmapDrawable) getResources().getDrawable(R.drawable.watch_battery_0_10, null)).getBitmap();
        RamProgress20 = ((BitmapDrawable) getResources().getDrawable(R.drawable.watch_battery_10_20, null)).getBitmap();
        RamProgress30 = ((BitmapDrawable) getResources().getDrawable(R.drawable.watch_battery_20_30, null)).getBitmap();
        RamProgress40 = ((BitmapDrawable) getResources().getDrawable(R.drawable.watch_battery_30_40, null)).getBitmap();
        RamProgress50 = ((BitmapDrawable) getResources().getDrawable(R.drawable.watch_battery_40_50, null)).getBitmap();
        RamProgress60 = ((BitmapDrawable) getResources().getDrawable(R.drawable.watch_battery_50_60, null)).getBitmap();
        RamProgress70 = ((BitmapDrawable) getResources().getDrawable(R.drawable.watch_battery_60_70, null)).getBitmap();
        RamProgress80 = ((BitmapDrawable) getResources().getDrawable(R.drawable.watch_battery_70_80, null)).getBitmap();
        RamProgress90 = ((BitmapDrawable) getResources().getDrawable(R.drawable.watch_battery_80_90, null)).getBitmap();
        RamProgress100 = ((BitmapDrawable) getResources().getDrawable(R.drawable.watch_battery_90_100, null)).getBitmap();

        sun = ((BitmapDrawable) getResources().getDrawable(R.drawable.sun, null)).getBitmap();
        partly_cloudy = ((BitmapDrawable) getResources().getDrawable(R.drawable.partlycloud, null)).getBitmap();
        cloudy = ((BitmapDrawable) getResources().getDrawable(R.drawable.cloud, null)).getBitmap();
        cloudy_night = ((BitmapDrawable) getResources().getDrawable(R.drawable.cloud_night, null)).getBitmap();
        broken_cloud = ((BitmapDrawable) getResources().getDrawable(R.drawable.broken_cloud, null)).getBitmap();
        thunderstorm = ((BitmapDrawable) getResources().getDrawable(R.drawable.thunderstorm, null)).getBitmap();
        showers = ((BitmapDrawable) getResources().getDrawable(R.drawable.showrs, null)).getBitmap();
        snow = ((BitmapDrawable) getResources().getDrawable(R.drawable.snow, null)).getBitmap();
        night = ((BitmapDrawable) getResources().getDrawable(R.drawable.night, null)).getBitmap();
        wind = ((BitmapDrawable) getResources().getDrawable(R.drawable.wind, null)).getBitmap();

        sunrise_icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.sunrise_big, null)).getBitmap();
        sunset_icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.sunset_big, null)).getBitmap();

        Phone_icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.smartphone_white, null)).getBitmap();
        Ram_icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.ram_icon, null)).getBitmap();
        Steps_icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.run_icon, null)).getBitmap();
        Steps_icon_small = ((BitmapDrawable) getResources().getDrawable(R.drawable.steps, null)).getBitmap();
        Distance_icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.distance_icon, null)).getBitmap();

    }


    /**
     * Draws the lower layers in order: background, line art, battery bar, memory bar, dial marker,
     * then the phone and memory icons. Memory is queried on every pass, while the battery bar
     * follows the level last sampled by config.
     */
    private void drawBg(final Canvas canvas) {

        // Indiglo 0 keeps the free background's own colours; anything else tints the wall image
        // with the RED1 triple.
        if (Indiglo == 0)
        {
            canvas.drawBitmap(Scaled_marker_free, x - radius, y - radius, scaledmFilterPaint);

        }
        else
        {
            canvas.drawBitmap(Scaled_Bg_wall, x - radius, y - radius, ColorFilterRGB1);

        }

        // The first layout adds the untinted LCD seconds image and the accent-tinted battery line
        // art; the second layout uses only the alternate line art.
        if (Clockhandswitcher == 0)
        {
            canvas.drawBitmap(Scaled_second_Lcd, x - radius, y - radius, scaledmFilterPaint);

            canvas.drawBitmap(Scaled_BatteryLines, x - radius, y - radius, ColorFilterRGB);


        }

        else
        {

            canvas.drawBitmap(Scaled_BatteryLines2, x - radius, y - radius, ColorFilterRGB);

        }


        // mSmartPhoneLevel must hold digits only. The "00" default parses to 0 and selects the
        // lowest band.
        Battery_BatteryProgress = Integer.parseInt(mSmartPhoneLevel);

        // Bands include their upper bound: 10 selects BatteryProgress10, 11 selects
        // BatteryProgress20 and 100 selects BatteryProgress100. A value matching no branch leaves
        // the bitmap chosen on the previous frame in place.
        if (Battery_BatteryProgress <= 10) {

            Scaled_BatteryProgress = BatteryProgress10;

        }


        else if (Battery_BatteryProgress <= 20)  {

            Scaled_BatteryProgress = BatteryProgress20;

        }


        else if (Battery_BatteryProgress <= 30)  {
            Scaled_BatteryProgress = BatteryProgress30;

        }

        else if (Battery_BatteryProgress <= 40)  {

            Scaled_BatteryProgress = BatteryProgress40;


        }


        else if (Battery_BatteryProgress <= 50)  {

            Scaled_BatteryProgress = BatteryProgress50;


        }

        else if (Battery_BatteryProgress <= 60)  {
            Scaled_BatteryProgress = BatteryProgress60;

        }


        else if (Battery_BatteryProgress <= 70)  {
            Scaled_BatteryProgress = BatteryProgress70;

        }

        else if (Battery_BatteryProgress <= 80) {

            Scaled_BatteryProgress = BatteryProgress80;


        }


        else if (Battery_BatteryProgress <= 90) {

            Scaled_BatteryProgress = BatteryProgress90;


        }

        else if (Battery_BatteryProgress <= 100) {


            Scaled_BatteryProgress = BatteryProgress100;


        }


        // Drawn at the dial origin with the accent tint, since each bar image is dial-sized with
        // the bar already at its own position.
        canvas.drawBitmap(Scaled_BatteryProgress, x - radius, y - radius, ColorFilterRGB);




        final ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        activityManager.getMemoryInfo(memoryInfo);

        // availMem over totalMem gives the free share: 1.5 GB free of 4 GB is 37.5 percent.
        final double percentAvailRam = ((double)memoryInfo.availMem / memoryInfo.totalMem) * 100.0;

        DecimalFormat Ram_DOUBLE = new DecimalFormat("##");

        // The used share is formatted by "##" with half-even rounding, so 100 - 37.5 = 62.5
        // becomes "62", not "63". The same text is later drawn as the memory percentage.
        String Ram_DOUBLE_Get = (Ram_DOUBLE.format( 100.0 - percentAvailRam));

        Ram_Progress = Integer.parseInt(Ram_DOUBLE_Get);


        // Same upper-inclusive bands as the battery bar, so 62 lands in the band ending at 70.
        if (Ram_Progress <= 10) {

            Scaled_RamProgress = RamProgress10;

        }


        else if (Ram_Progress <= 20)  {

            Scaled_RamProgress = RamProgress20;

        }


        else if (Ram_Progress <= 30)  {

            Scaled_RamProgress = RamProgress30;

        }

        else if (Ram_Progress <= 40)  {

            Scaled_RamProgress = RamProgress40;


        }


        else if (Ram_Progress <= 50)  {

            Scaled_RamProgress = RamProgress50;


        }


        else if (Ram_Progress <= 60)  {

            Scaled_RamProgress = RamProgress60;

        }


        else if (Ram_Progress <= 70)  {

            Scaled_RamProgress = RamProgress70;

        }

        else if (Ram_Progress <= 80) {

            Scaled_RamProgress = RamProgress80;


        }


        else if (Ram_Progress <= 90) {

            Scaled_RamProgress = RamProgress90;


        }

        else if (Ram_Progress <= 100) {


            Scaled_RamProgress = RamProgress100;


        }



        canvas.drawBitmap(Scaled_RamProgress, x - radius, y - radius, ColorFilterRGB);







        // Full-size markers sit at x - radius. The shadow variants are larger than the dial, so
        // they are centred with their own half width and height instead.
        if (Widget_shape == 0) {


            if (Clockhandswitcher == 0) {
                if (Clock_Shadow == 0) {
                    canvas.drawBitmap(Scaled_markerShadow, x - Scaled_markerShadow.getWidth() / 2f, y - Scaled_markerShadow.getHeight() / 2f, scaledmFilterPaint);
                } else {
                    canvas.drawBitmap(Scaled_marker, x - radius, y - radius, scaledmFilterPaint);
                }
            }
            else
            {
                if (Clock_Shadow == 0) {
                    canvas.drawBitmap(Scaled_markerShadow2, x - Scaled_markerShadow2.getWidth()/2f, y - Scaled_markerShadow2.getHeight()/2f, scaledmFilterPaint);
                }
                else {
                    canvas.drawBitmap(Scaled_marker2, x - radius, y - radius, scaledmFilterPaint);
                }
            }
        } else {



            if (Clockhandswitcher == 0) {
                if (Clock_Shadow == 0) {
                    canvas.drawBitmap(Scaled_marker_squareShadow, x - Scaled_marker_squareShadow.getWidth()/2f, y - Scaled_marker_squareShadow.getHeight()/2f, scaledmFilterPaint);

                }
                else {
                    canvas.drawBitmap(Scaled_marker_square, x - radius, y - radius, scaledmFilterPaint);
                }
            }
            else
            {
                if (Clock_Shadow == 0) {
                    canvas.drawBitmap(Scaled_marker_squareShadow2, x - Scaled_marker_squareShadow2.getWidth()/2f, y - Scaled_marker_squareShadow2.getHeight()/2f, scaledmFilterPaint);
                }
                else {
                    canvas.drawBitmap(Scaled_marker_square2, x - radius, y - radius, scaledmFilterPaint);
                }

            }

        }

        // Phone and memory icons appear only in the second layout. Each icon is drawn twice: the
        // shadow paint goes first, then the accent paint one hundredth of the radius up and left,
        // so the tinted copy sits on top.
        if (Clockhandswitcher!=0){

            if (Batteryshow != 0) {
                // The icons are rescaled on every frame; radius 200 gives a phone icon (int) 30.0
                // = 30 pixels square.
                Scaled_Phone_icon = Bitmap.createScaledBitmap(Phone_icon, (int) (radius * 0.15), (int) (radius * 0.15), true);
                canvas.drawBitmap(Scaled_Phone_icon, (float) (x - (radius * 0.58)), (float) (y - (radius * 0.4)), ColorFilterRGB2);



                canvas.drawBitmap(Scaled_Phone_icon, (float) (x - (radius * 0.59)), (float) (y - (radius * 0.41)), ColorFilterRGB);


                Scaled_Ram_icon = Bitmap.createScaledBitmap(Ram_icon, (int) (radius * 0.14), (int) (radius * 0.14), true);
                canvas.drawBitmap(Scaled_Ram_icon, (float) (x - (radius * 0.58)), (float) (y - (radius * 0.61)), ColorFilterRGB2);

                canvas.drawBitmap(Scaled_Ram_icon, (float) (x - (radius * 0.59)), (float) (y - (radius * 0.62)), ColorFilterRGB);

            }

            else
            {

                // Without Batteryshow, the icons shrink to 0.12 and 0.11 of the radius and move
                // left to make room for the percent texts.
                Scaled_Phone_icon = Bitmap.createScaledBitmap(Phone_icon, (int) (radius * 0.12), (int) (radius * 0.12), true);
                canvas.drawBitmap(Scaled_Phone_icon, (float) (x - (radius * 0.655)), (float) (y - (radius * 0.385)), ColorFilterRGB2);

                canvas.drawBitmap(Scaled_Phone_icon, (float) (x - (radius * 0.665)), (float) (y - (radius * 0.395)), ColorFilterRGB);

                Scaled_Ram_icon = Bitmap.createScaledBitmap(Ram_icon, (int) (radius * 0.11), (int) (radius * 0.11), true);
                canvas.drawBitmap(Scaled_Ram_icon, (float) (x - (radius * 0.655)), (float) (y - (radius * 0.59)), ColorFilterRGB2);

                canvas.drawBitmap(Scaled_Ram_icon, (float) (x - (radius * 0.665)), (float) (y - (radius * 0.6)), ColorFilterRGB);

                // The percent texts are centred beside the icons: memory about half a radius above
                // centre and the phone level 0.3 of a radius above it.
                mPaintBatteryText.setTextSize((float) ((radius) * 0.11));



                canvas.drawText(Ram_DOUBLE_Get+"%", (float) (x-(radius * 0.448)), (float) (y-(radius * 0.515)), mPaintBatteryText);

                canvas.drawText(mSmartPhoneLevel+ "%", (float) (x-(radius * 0.435)), (float) (y-(radius * 0.300)), mPaintBatteryText);

            }

        }


    }
    /**
     * Reads the clock and fills the shared string fields: month and weekday abbreviations, the
     * padded date, and hour and minute text. It also derives distance and calorie figures from the
     * step count. drawWatchface recomputes the time and date strings itself but takes usedmonth
     * and usedweekday from here.
     */
    private void Calendar_data() {
        mCalendar = Calendar.getInstance();
        long now = System.currentTimeMillis();
        mCalendar.setTimeInMillis(now);

        // The millisecond fraction is kept here, so 12 s 500 ms gives 12.5.
        secondss = mCalendar.get(Calendar.SECOND) + mCalendar.get(Calendar.MILLISECOND) / 1000f;
        minutess = mCalendar.get(Calendar.MINUTE) * 6f;
        // HOUR runs from 0 to 11. At 3:30 this gives 3*30 + 30/2 = 105 degrees, and minutess gives
        // 30*6 = 180.
        hourss = mCalendar.get(Calendar.HOUR) * 30 + (mCalendar.get(Calendar.MINUTE) / 2f);


        month = mCalendar.get(Calendar.MONTH);
        dates = mCalendar.get(Calendar.DATE);
        weekday = mCalendar.get(Calendar.DAY_OF_WEEK);


        t24hours = mCalendar.get(Calendar.HOUR_OF_DAY);
        used24hours = t24hours + "";
        used24hours1 = t24hours + "";
        t12hours = mCalendar.get(Calendar.HOUR);
        used12hours = t12hours + "";
        am="Am";
        twntmintues = mCalendar.get(Calendar.MINUTE);
        usedtwntymintues = twntmintues + "";

        // MONTH is zero-based, so 0 maps to JAN and 11 to DEC.
        if (month == 0) {

            usedmonth = "JAN";
        } else if (month == 1) {

            usedmonth = "FEB";
        } else if (month == 2) {
            usedmonth = "MAR";

        } else if (month == 3) {
            usedmonth = "APR";

        } else if (month == 4) {
            usedmonth = "MAY";

        } else if (month == 5) {
            usedmonth = "JUN";


        } else if (month == 6) {
            usedmonth = "JUL";


        } else if (month == 7) {
            usedmonth = "AUG";


        } else if (month == 8) {

            usedmonth = "SEP";
        } else if (month == 9) {

            usedmonth = "OCT";
        }

        else if (month == 10) {

            usedmonth = "NOV";
        }

        else if (month == 11) {
            usedmonth = "DEC";

        }

        // The DAY_OF_WEEK value is compared with the named Calendar constants, so no offset
        // arithmetic is needed.
        if (weekday == Calendar.MONDAY) {
            usedweekday = "MON";
        } else if (weekday ==Calendar.TUESDAY) {
            usedweekday = "TUE";
        } else if (weekday == Calendar.WEDNESDAY) {
            usedweekday = "WED";
        }
        else if (weekday == Calendar.THURSDAY) {
            usedweekday = "THU";
        }
        else if (weekday == Calendar.FRIDAY) {
            usedweekday = "FRI";
        }
        else if (weekday == Calendar.SATURDAY) {
            usedweekday = "SAT";
        }
        else if (weekday == Calendar.SUNDAY) {
            usedweekday = "SUN";
        }

        // The day of month always gets two digits: 7 becomes "07" and 17 stays "17".
        if (dates < 10)

        {
            useddate = "0" + dates;

        } else {
            useddate = dates + "";
        }

        // With leadingzero 0, 7:05 gives used12hours "07" and used24hours "07"; with any other
        // value it gives "7". In both branches hour 0 of the 12-hour clock becomes "12" after
        // padding, so "00" is never kept there.
        if (leadingzero == 0) {
            if (t12hours < 10) {
                used12hours = "0" + t12hours;

            }
            if (twntmintues < 10) {
                usedtwntymintues = "0" + twntmintues;

            }
            if (t24hours < 10) {
                used24hours = "0" + t24hours;

                used24hours1 = "0" + t24hours;


            }
            if (twntmintues < 10) {
                usedtwntymintues = "0" + twntmintues;

            }
            if (t12hours == 0) {
                used12hours = "12";

            }

            if (t12hours == 0) {
                used24hours = "12";

            }

        } else {

            if (t12hours < 10) {
                used12hours = "" + t12hours;

            }
            if (twntmintues < 10) {
                usedtwntymintues = "0" + twntmintues;

            }

            if (t24hours < 10) {
                used24hours = "" + t24hours;

                used24hours1 = "" + t24hours;


            }
            if (twntmintues < 10) {
                usedtwntymintues = "0" + twntmintues;

            }
            if (t12hours == 0) {
                used12hours = "12";

            }
            if (t12hours == 0) {
                used24hours = "12";

            }
        }

        // Distance is steps times a fixed factor: 0.000762 per step in kilometres or
        // 0.0004734848484848 per step in miles. 10000 steps give 7.62 KM or about 4.73 Mi.
        double mStepsTotal1 =mStepsTotal;



        // Other distanceswitcher values keep the previous factor and unit, which start as 0.762
        // and " m".
        if (distanceswitcher == 0)
        {
            valusefordistance = 0.000762;
            distanceunit = " KM";
        }
        else if (distanceswitcher == 1)
        {
            valusefordistance = 0.0004734848484848;
            distanceunit = " Mi";
        }


        double DistanceY = mStepsTotal1*valusefordistance;

        // Calories use 0.045 per step and are truncated to int: 10000 steps give 450.
        double calories1 = mStepsTotal1*0.045;

        try {

            calories = (int) calories1;




        }
        catch (Exception w) {

        }
        try {



            // miles keeps the full double text, while miles2 is cut to four characters, so a
            // distance of 4.7348... shows as "4.73".
            miles = DistanceY + "";
            // milesforif truncates the distance, so 99.99 counts as 99 and still takes the
            // four-character cut.
            milesforif  = (int) (mStepsTotal1*valusefordistance);


            miles2 = DistanceY + "";

            if (distanceswitcher == 0)
            {
                miles2 = DistanceY + "";
                // When the text is shorter than four characters, such as "0.0" from zero steps,
                // substring throws. The catch below then leaves miles2 as the full "0.0".
                miles2 = miles2.substring(0, 4)   ;
                // At 100 units or more, four characters would cut the whole-number part short, so
                // the text before the decimal point is used instead: 131.826 becomes "131".
                if (milesforif >= 100) {
                    final StringTokenizer token = new StringTokenizer(miles, ".");
                    miles2 = token.nextToken();

                }


            }

            else if (distanceswitcher == 1)
            {
                miles2 = DistanceY + "";
                miles2 = miles2.substring(0, 4)   ;
                if (milesforif >= 100) {
                    final StringTokenizer token = new StringTokenizer(miles, ".");
                    miles2 = token.nextToken();

                }


            }


        }
        catch (Exception p){



        }




    }

    /**
     * Draws the digital time, date, seconds, steps, label text and edge labels from a fresh clock
     * reading. It rebuilds the hour, minute and date strings so its own settings pass can add
     * AM/PM handling. It also reads the livewallpaper preferences on each frame to decide whether
     * seconds show.
     */
    private void drawWatchface(final Canvas canvas) {


        mCalendar = Calendar.getInstance();
        long now = System.currentTimeMillis();
        mCalendar.setTimeInMillis(now);
        // Whole seconds only, because the value is printed as two digits.
        secondss = mCalendar.get(Calendar.SECOND);
        minutess = mCalendar.get(Calendar.MINUTE) * 6f;
        hourss = mCalendar.get(Calendar.HOUR) * 30 + (mCalendar.get(Calendar.MINUTE) / 2f);


        month = mCalendar.get(Calendar.MONTH);
        dates = mCalendar.get(Calendar.DATE);
        weekday = mCalendar.get(Calendar.DAY_OF_WEEK);


        t24hours = mCalendar.get(Calendar.HOUR_OF_DAY);
        // The 12-hour pass runs first and the padding pass second. The padding pass sets hour 0
        // back to "12" after padding it, so the 12-hour display never shows "00".
        used24hours = t24hours + "";
        used24hours1 = t24hours + "";
        t12hours = mCalendar.get(Calendar.HOUR);
        used12hours = t12hours + "";
        am="Am";
        twntmintues = mCalendar.get(Calendar.MINUTE);
        usedtwntymintues = twntmintues + "";



        if (dates < 10)

        {
            useddate = "0" + dates;

        } else {
            useddate = dates + "";
        }


        // In 12-hour mode, am becomes PM from hour 12 onward and AM before it, and hours 0 and 12
        // both display as 12.
        if (digiclockswitcher == 1) {

            if (t12hours == 0) {


                used24hours = "12";

            }
            if (t24hours == 0) {


                used24hours = "12";

            }


            if (t24hours >= 12) {

                am = "PM";
            }



            if (t24hours < 12) {

                am = "AM";
            }

            if (t24hours == 24) {

                am = "AM";
            }


            if (t12hours == 0) {

                used12hours = "12";

            }

        }




        //leadingzero
        if (leadingzero == 0) {



            if (t12hours < 10) {
                used12hours = "0" + t12hours;

            }
            if (twntmintues < 10) {
                usedtwntymintues = "0" + twntmintues;

            }
            if (t24hours < 10) {
                used24hours = "0" + t24hours;

                used24hours1 = "0" + t24hours;



            }
            if (twntmintues < 10) {
                usedtwntymintues = "0" + twntmintues;

            }
            if (t12hours == 0) {
                used12hours = "12";

            }

            if (t12hours == 0) {
                used24hours = "12";

            }

        } else {

            if (t12hours < 10) {
                used12hours = "" + t12hours;

            }
            if (twntmintues < 10) {
                usedtwntymintues = "0" + twntmintues;

            }

            if (t24hours < 10) {
                used24hours = "" + t24hours;

                used24hours1 = "" + t24hours;




            }
            if (twntmintues < 10) {
                usedtwntymintues = "0" + twntmintues;

            }


            if (t12hours == 0) {
                used12hours = "12";

            }
            if (t12hours == 0) {
                used24hours = "12";

            }

        }


        // Seconds text is zero-padded, so 7 becomes "07".
        String Seconds = ((int) secondss+"");
        if (secondss < 10) {
            Seconds = "0" + (int) secondss;

        }




        // The first layout shows weekday and date on one line, for example MON-07, shifted left of
        // centre. The second shows month-date above centre and the weekday just below it, both at
        // a smaller size.
        if(Clockhandswitcher == 0){




            final double mRadius = radius;

            final double xPos = x;
            final double yPos = y + (mRadius * 0.08);

            mPaint_date.setTextSize((float) ((radius) * 0.27));



            canvas.drawText(usedweekday+"-"+
                    useddate, (float) (xPos - (mRadius * 0.225)), (float) yPos, mPaint_date);

        }
        else
        {



            // Month Date
            final double mRadius = radius;

            final double xPos = x  - (mRadius * 0.009);
            final double yPos = y + (mRadius * 0.065);

            final double xPos2 = x  - (mRadius * 0.009);
            final double yPos2 = y - (mRadius * 0.095);

            mPaint_date.setTextSize((float) ((radius) * 0.17));

            canvas.drawText(usedmonth+"-"+
                    useddate, (float) (xPos2 ), (float) yPos2, mPaint_date);


            canvas.drawText(usedweekday, (float) (xPos ), (float) yPos, mPaint_date);

        }




        // Sizes are reset on every frame because the month step below shrinks
        // mPaintDigital_time_AM_PM to 0.14 of the radius. The seconds and AM/PM label must be
        // drawn before that change to keep the 0.2 size.
        mPaintDigital_time_Min.setTextSize((float) ((radius) * 0.5));
        mPaintDigital_time_Min1.setTextSize((float) ((radius) * 0.5));
        mPaintDigital_time_AM_PM.setTextSize((float) ((radius) * 0.2));



        final SharedPreferences sharedpreferences =  getContext().getSharedPreferences("livewallpaper", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sharedpreferences.edit();
        // showsecondhand is stored as text and parsed on every frame, so a change is picked up on
        // the next draw without calling config.
        float showsecondhand1 = Integer.parseInt(sharedpreferences.getString("showsecondhand","1"));



        mEditor.apply();
        // In paid mode the seconds appear lower right only when showsecondhand is 1; in other
        // modes they always appear at the upper left.
        if (paidwatchfaceswitcher == 2) {

            if (showsecondhand1 == 1) {

                canvas.drawText((Seconds), (float) (x+(radius * 0.56)), (float) (y+(radius * 0.335)), mPaintDigital_time_AM_PM);


            }


        }
        else
        {

            canvas.drawText((Seconds), (float) (x-(radius * 0.52)), (float) (y-(radius * 0.38)), mPaintDigital_time_AM_PM);

        }

        // The time text is centred slightly left of centre, about half a radius down. In 12-hour
        // mode the AM/PM label sits to its right at the same height.
        if (digiclockswitcher == 1) {


            canvas.drawText(used12hours + ":"+
                    usedtwntymintues, (float) (x-(radius * 0.10)), (float) (y+(radius * 0.525)), mPaintDigital_time_Min);

            canvas.drawText(am, (float) (x+(radius * 0.56)), (float) (y+(radius * 0.524)), mPaintDigital_time_AM_PM);


        }
        else if (digiclockswitcher == 0) {


            canvas.drawText(used24hours1 + ":"+
                    usedtwntymintues, (float) (x-(radius * 0.10)), (float) (y+(radius * 0.525)), mPaintDigital_time_Min);


        }

        // Outside paid mode, the month sits where paid mode puts the optional seconds, 0.56 of the
        // radius right and 0.335 down.
        if (paidwatchfaceswitcher != 2) {

            mPaintDigital_time_AM_PM.setTextSize((float) ((radius) * 0.14));


            canvas.drawText(usedmonth, (float) (x+(radius * 0.56)), (float) (y+(radius * 0.335)), mPaintDigital_time_AM_PM);



        }


        // Steps readout. The first layout draws a small icon and a bold Roboto count at the upper
        // left; the second draws a larger shadowed icon and a digital-font count at the right.
        // Typeface, size and bold are set on each draw because both branches share one paint.
        if (paidwatchfaceswitcher == 2) {

            if (Clockhandswitcher == 0) {
                Scaled_Steps_icon  = Bitmap.createScaledBitmap(Steps_icon, (int) (radius * 0.135), (int) (radius * 0.135), true);

                canvas.drawBitmap(Scaled_Steps_icon, (float) (x-(radius * 0.59)), (float) (y-(radius * 0.57)), ColorFilterRGB);

                mPaintPedometer_Steps.setTextSize((float) ((radius ) * 0.098));
                mPaintPedometer_Steps.setFakeBoldText(true);


                mPaintPedometer_Steps.setTypeface(
                        Typeface.createFromAsset(
                                getContext().getAssets(),
                                "Roboto-Regular.ttf"));
                mPaintPedometer_Steps.setTextAlign(Paint.Align.CENTER);
                // The count is drawn as a raw integer without grouping, so 12345 shows as "12345".
                canvas.drawText("" + mStepsTotal, (float) (x-(radius * 0.515)), (float) (y-(radius * 0.34)), mPaintPedometer_Steps);


            } else {


                Scaled_Steps_icon  = Bitmap.createScaledBitmap(Steps_icon, (int) (radius * 0.16), (int) (radius * 0.16), true);

                canvas.drawBitmap(Scaled_Steps_icon, (float) (x+(radius * 0.39)), (float) (y-(radius * 0.22)), ColorFilterRGB2);


                canvas.drawBitmap(Scaled_Steps_icon, (float) (x+(radius * 0.38)), (float) (y-(radius * 0.23)), ColorFilterRGB);


                mPaintPedometer_Steps.setTextSize((float) ((radius ) * 0.18));
                mPaintPedometer_Steps.setFakeBoldText(false);


                mPaintPedometer_Steps.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DSDIGI.TTF"));
                mPaintPedometer_Steps.setTextAlign(Paint.Align.CENTER);
                mPaintPedometer_Steps.setShadowLayer(0.2f, 3, 3, Color.argb(50, 30, 31, 30));
                canvas.drawText("" + mStepsTotal, (float) (x+(radius * 0.47)), (float) (y+(radius * 0.09)), mPaintPedometer_Steps);



            }

        }




        // Label text from the Name setting, centred horizontally. Paid mode moves it higher so
        // INDIGLO fits beneath it.
        name.setTextSize((float) ((radius) * 0.146));
        if (paidwatchfaceswitcher == 2) {
            canvas.drawText(Name, x, (float) (y - (radius * 0.81)), name);

        }

        else
        {
            canvas.drawText(Name, x, (float) (y - (radius * 0.71)), name);


        }


        mPaintDigital_time_AM_PM1.setTextSize((float) ((radius) * 0.094));




        if (paidwatchfaceswitcher == 2) {


            canvas.drawText("INDIGLO", x, (float) (y - (radius * 0.70)), mPaintDigital_time_AM_PM1);
            canvas.drawText("CALENDAR", x, (float) (y + (radius * 0.76)), mPaintDigital_time_AM_PM1);
            // save and restore bracket each rotation so only that one label is turned. Rotating
            // about the label's own anchor keeps it centred on the dial edge, with APPS reading
            // downward on the right and CHRONO upward on the left.
            canvas.save();

            canvas.rotate(90, (float) (x+(radius * 0.775)), y);

            canvas.drawText("APPS", (float) (x+(radius * .775)), y, mPaintDigital_time_AM_PM1);
            canvas.restore();

            canvas.save();

            canvas.rotate(-90, (float) (x-(radius * .778)), y);

            canvas.drawText("CHRONO", (float) (x-(radius * .778)), y, mPaintDigital_time_AM_PM1);


            canvas.restore();

        }

    }

    /**
     * Draws the weather icon chosen by the stored code, then the temperature or a "- -"
     * placeholder. All ten icon bitmaps are rescaled on each call to 0.21 of the radius, so they
     * follow any radius change.
     */
    private void drawWeather(final Canvas canvas) {



        Scaled_sun  = Bitmap.createScaledBitmap(sun, (int) (radius * 0.21), (int) (radius * 0.21), true);
        Scaled_thunderstorm  = Bitmap.createScaledBitmap(thunderstorm, (int) (radius * 0.21), (int) (radius * 0.21), true);
        Scaled_cloudy  = Bitmap.createScaledBitmap(cloudy, (int) (radius * 0.21), (int) (radius * 0.21), true);
        Scaled_partly_cloudy  = Bitmap.createScaledBitmap(partly_cloudy, (int) (radius * 0.21), (int) (radius * 0.21), true);
        Scaled_cloudy_night  = Bitmap.createScaledBitmap(cloudy_night, (int) (radius * 0.21), (int) (radius * 0.21), true);
        Scaled_broken_cloud  = Bitmap.createScaledBitmap(broken_cloud, (int) (radius * 0.21), (int) (radius * 0.21), true);
        Scaled_wind  = Bitmap.createScaledBitmap(wind, (int) (radius * 0.21), (int) (radius * 0.21), true);
        Scaled_showers  = Bitmap.createScaledBitmap(showers, (int) (radius * 0.21), (int) (radius * 0.21), true);
        Scaled_snow  = Bitmap.createScaledBitmap(snow, (int) (radius * 0.21), (int) (radius * 0.21), true);
        Scaled_night  = Bitmap.createScaledBitmap(night, (int) (radius * 0.21), (int) (radius * 0.21), true);

        // The "32" default selects the sun icon when no code is stored.
        Text3 = weathersharedpreferences.getString("mainIcon", "32");

        // "00" and "290" mean no weather data
        if (!Temp3.equals("00")&&!Temp3.equals("290")){
            // x1,y1 place the tinted icon and x2,y2 its shadow copy, one hundredth of the radius
            // right and down. The first layout puts the icon right of centre, the second left of
            // centre.
            float x1;
            float y1;
            float x2;
            float y2;

            if (Clockhandswitcher == 0){
                x1 = (float) (x+(radius * 0.37));
                y1 = (float) (y-(radius * 0.25));
                x2 = (float) (x+(radius * 0.38));
                y2 = (float) (y-(radius * 0.24));}

            else
            {

                x1 = (float) (x-(radius * 0.58));
                y1 = (float) (y-(radius * 0.25));
                x2 = (float) (x-(radius * 0.57));
                y2 = (float) (y-(radius * 0.24));


            }





            // Each code maps to one bitmap, drawn shadow first: sun for 32, 34, 36, 01d; wind for
            // 19 to 24, 50d, 50n; showers for 11, 12, 17, 18, 35, 40, 09d, 09n, 10d, 10n; snow for
            // 5 to 10, 13 to 16, 41 to 43, 46, 13d, 13n; thunderstorm for 0 to 4, 37 to 39, 45,
            // 47, 11d, 11n; cloudy for 25 to 28, 03d, 03n; partly cloudy for 30, 44, 02d; cloudy
            // night for 29, 02n; night for 31, 33, 01n; broken cloud for 04d, 04n. Unmatched codes
            // draw no icon.
            if (Text3.equals("32"))
            {
                //shadow
                canvas.drawBitmap(Scaled_sun, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_sun, x1, y1, ColorFilterRGB);

            }
            else if (Text3.equals("34"))
            {

                //shadow
                canvas.drawBitmap(Scaled_sun, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_sun, x1, y1, ColorFilterRGB);

            }
            else if (Text3.equals("36"))
            {

                //shadow
                canvas.drawBitmap(Scaled_sun, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_sun, x1, y1, ColorFilterRGB);

            }
            else if (Text3.equals("01d"))
            {

                //shadow
                canvas.drawBitmap(Scaled_sun, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_sun, x1, y1, ColorFilterRGB);

            }



            else if (Text3.equals("19"))
            {

                //shadow
                canvas.drawBitmap(Scaled_wind, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_wind, x1, y1, ColorFilterRGB);




            }
            else if (Text3.equals("20"))
            {


                //shadow
                canvas.drawBitmap(Scaled_wind, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_wind, x1, y1, ColorFilterRGB);





            }
            else if (Text3.equals("21"))
            {


                //shadow
                canvas.drawBitmap(Scaled_wind, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_wind, x1, y1, ColorFilterRGB);





            }
            else if (Text3.equals("22"))
            {


                //shadow
                canvas.drawBitmap(Scaled_wind, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_wind, x1, y1, ColorFilterRGB);





            }
            else if (Text3.equals("23"))
            {

                //shadow
                canvas.drawBitmap(Scaled_wind, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_wind, x1, y1, ColorFilterRGB);






            }
            else if (Text3.equals("24"))
            {

                //shadow
                canvas.drawBitmap(Scaled_wind, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_wind, x1, y1, ColorFilterRGB);






            }
            else if (Text3.equals("50d"))
            {
                //shadow
                canvas.drawBitmap(Scaled_wind, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_wind, x1, y1, ColorFilterRGB);




            }
            else if (Text3.equals("50n"))
            {
                //shadow
                canvas.drawBitmap(Scaled_wind, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_wind, x1, y1, ColorFilterRGB);




            }




            else if (Text3.equals("11"))
            {
                //shadow
                canvas.drawBitmap(Scaled_showers, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_showers, x1, y1, ColorFilterRGB);


            }
            else if (Text3.equals("12"))
            {
                //shadow
                canvas.drawBitmap(Scaled_showers, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_showers, x1, y1, ColorFilterRGB);


            }

            else if (Text3.equals("17"))
            {

                //shadow
                canvas.drawBitmap(Scaled_showers, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_showers, x1, y1, ColorFilterRGB);


            }
            else if (Text3.equals("18"))
            {


                //shadow
                canvas.drawBitmap(Scaled_showers, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_showers, x1, y1, ColorFilterRGB);


            }

            else if (Text3.equals("35"))
            {


                //shadow
                canvas.drawBitmap(Scaled_showers, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_showers, x1, y1, ColorFilterRGB);


            }

            else if (Text3.equals("40"))
            {

                //shadow
                canvas.drawBitmap(Scaled_showers, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_showers, x1, y1, ColorFilterRGB);

            }

            else if (Text3.equals("09d"))
            {


                //shadow
                canvas.drawBitmap(Scaled_showers, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_showers, x1, y1, ColorFilterRGB);


            }

            else if (Text3.equals("09n"))
            {


                //shadow
                canvas.drawBitmap(Scaled_showers, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_showers, x1, y1, ColorFilterRGB);


            }

            else if (Text3.equals("10d"))
            {

                //shadow
                canvas.drawBitmap(Scaled_showers, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_showers, x1, y1, ColorFilterRGB);


            }

            else if (Text3.equals("10n"))
            {

                //shadow
                canvas.drawBitmap(Scaled_showers, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_showers, x1, y1, ColorFilterRGB);


            }

            else if (Text3.equals("5"))
            {

                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);




            }
            else if (Text3.equals("6"))
            {


                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);




            }
            else if (Text3.equals("7"))
            {


                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);




            }
            else if (Text3.equals("8"))
            {


                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);




            }
            else if (Text3.equals("9"))
            {

                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);





            }
            else if (Text3.equals("10"))
            {

                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);

            }
            else if (Text3.equals("13"))
            {

                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);


            }
            else if (Text3.equals("14"))
            {


                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);

            }
            else if (Text3.equals("15"))
            {


                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);

            }
            else if (Text3.equals("16"))
            {

                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);


            }
            else if (Text3.equals("41"))
            {

                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);


            }
            else if (Text3.equals("42"))
            {

                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);


            }

            else if (Text3.equals("43"))
            {


                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);




            }

            else if (Text3.equals("46"))
            {



                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);



            }

            else if (Text3.equals("13d"))
            {



                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);



            }

            else if (Text3.equals("13n"))
            {


                //shadow
                canvas.drawBitmap(Scaled_snow, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_snow, x1, y1, ColorFilterRGB);



            }
            else if (Text3.equals("0"))
            {

                //shadow
                canvas.drawBitmap(Scaled_thunderstorm, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_thunderstorm, x1, y1, ColorFilterRGB);




            }
            else if (Text3.equals("1"))
            {


                //shadow
                canvas.drawBitmap(Scaled_thunderstorm, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_thunderstorm, x1, y1, ColorFilterRGB);




            }
            else if (Text3.equals("2"))
            {


                //shadow
                canvas.drawBitmap(Scaled_thunderstorm, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_thunderstorm, x1, y1, ColorFilterRGB);




            }
            else if (Text3.equals("3"))
            {

                //shadow
                canvas.drawBitmap(Scaled_thunderstorm, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_thunderstorm, x1, y1, ColorFilterRGB);




            }
            else if (Text3.equals("4"))
            {

                //shadow
                canvas.drawBitmap(Scaled_thunderstorm, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_thunderstorm, x1, y1, ColorFilterRGB);





            }

            else if (Text3.equals("37"))
            {


                //shadow
                canvas.drawBitmap(Scaled_thunderstorm, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_thunderstorm, x1, y1, ColorFilterRGB);


            }

            else if (Text3.equals("38"))
            {



                //shadow
                canvas.drawBitmap(Scaled_thunderstorm, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_thunderstorm, x1, y1, ColorFilterRGB);




            }



            else if (Text3.equals("39"))
            {


                //shadow
                canvas.drawBitmap(Scaled_thunderstorm, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_thunderstorm, x1, y1, ColorFilterRGB);




            }



            else if (Text3.equals("45"))
            {


                //shadow
                canvas.drawBitmap(Scaled_thunderstorm, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_thunderstorm, x1, y1, ColorFilterRGB);




            }

            else if (Text3.equals("47"))
            {


                //shadow
                canvas.drawBitmap(Scaled_thunderstorm, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_thunderstorm, x1, y1, ColorFilterRGB);




            }

            else if (Text3.equals("11d"))
            {


                //shadow
                canvas.drawBitmap(Scaled_thunderstorm, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_thunderstorm, x1, y1, ColorFilterRGB);




            }

            else if (Text3.equals("11n"))
            {


                //shadow
                canvas.drawBitmap(Scaled_thunderstorm, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_thunderstorm, x1, y1, ColorFilterRGB);




            }



            else if (Text3.equals("25"))
            {


                //shadow
                canvas.drawBitmap(Scaled_cloudy, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_cloudy, x1, y1, ColorFilterRGB);



            }
            else if (Text3.equals("26"))
            {


                //shadow
                canvas.drawBitmap(Scaled_cloudy, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_cloudy, x1, y1, ColorFilterRGB);



            }
            else if (Text3.equals("27"))
            {


                //shadow
                canvas.drawBitmap(Scaled_cloudy, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_cloudy, x1, y1, ColorFilterRGB);



            }

            else if (Text3.equals("28"))
            {

                //shadow
                canvas.drawBitmap(Scaled_cloudy, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_cloudy, x1, y1, ColorFilterRGB);




            }

            else if (Text3.equals("03d"))
            {


                //shadow
                canvas.drawBitmap(Scaled_cloudy, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_cloudy, x1, y1, ColorFilterRGB);



            }

            else if (Text3.equals("03n"))
            {


                //shadow
                canvas.drawBitmap(Scaled_cloudy, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_cloudy, x1, y1, ColorFilterRGB);



            }



            else if (Text3.equals("30"))
            {


                //shadow
                canvas.drawBitmap(Scaled_partly_cloudy, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_partly_cloudy, x1, y1, ColorFilterRGB);




            }


            else if (Text3.equals("44"))
            {

                //shadow
                canvas.drawBitmap(Scaled_partly_cloudy, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_partly_cloudy, x1, y1, ColorFilterRGB);



            }



            else if (Text3.equals("02d"))
            {



                //shadow
                canvas.drawBitmap(Scaled_partly_cloudy, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_partly_cloudy, x1, y1, ColorFilterRGB);



            }

            else if (Text3.equals("29"))
            {



                //shadow
                canvas.drawBitmap(Scaled_cloudy_night, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_cloudy_night, x1, y1, ColorFilterRGB);



            }

            else if (Text3.equals("02n"))
            {


                //shadow
                canvas.drawBitmap(Scaled_cloudy_night, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_cloudy_night, x1, y1, ColorFilterRGB);



            }


            else if (Text3.equals("31"))
            {
                //shadow
                canvas.drawBitmap(Scaled_night, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_night, x1, y1, ColorFilterRGB);



            }

            else if (Text3.equals("33"))
            {



                //shadow
                canvas.drawBitmap(Scaled_night, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_night, x1, y1, ColorFilterRGB);



            }

            else if (Text3.equals("01n"))
            {


                //shadow
                canvas.drawBitmap(Scaled_night, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_night, x1, y1, ColorFilterRGB);


            }

            else if (Text3.equals("04d"))
            {


                //shadow
                canvas.drawBitmap(Scaled_broken_cloud, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_broken_cloud, x1, y1, ColorFilterRGB);




            }

            else if (Text3.equals("04n"))
            {



                //shadow
                canvas.drawBitmap(Scaled_broken_cloud, x2, y2, ColorFilterRGB2);

                canvas.drawBitmap(Scaled_broken_cloud, x1, y1, ColorFilterRGB);


            }
        }

        // Temperature text is 0.18 of the radius, placed right of centre in the first layout and
        // left in the second, just below the horizontal midline.
        float Weather_Temp_Setting =   (float) (this.radius * 0.18);






        if (Clockhandswitcher == 0)
        {

            Weather_Temp_X_offset = (float) (x+(radius * 0.47));
            Weather_Temp_Y_offset =   (float) (y+(radius * 0.09));

        }
        else
        {
            Weather_Temp_X_offset = (float) (x-(radius * 0.45));
            Weather_Temp_Y_offset =   (float) (y+(radius * 0.09));
        }
        mPaintWeather_Temp.setTextSize(Weather_Temp_Setting);



        // A single-digit positive value gains a leading zero, so 7 becomes "07"; 0, negatives and
        // two-digit values stay as stored. The padded text is written back into static Temp3, and
        // a non-numeric value is passed over by the catch. fTemp3 is never padded.
        try {
            int temperature = Integer.parseInt(Temp3);

            if (temperature  < 10  && temperature  > 0) {
                Temp3 = "0" + temperature;
            }
        }
        catch (Exception f){




        }




        // The placeholder uses the larger 0.2 size and sits slightly higher; the next call sets
        // the size back to 0.18 before drawing.
        if (Temp3.equals("00")||Temp3.equals("290")) {


            mPaintWeather_Temp.setTextSize((float) ((radius) * 0.2));

            if (Clockhandswitcher == 0) {

                canvas.drawText("- -", (float) (x+(radius * 0.47)), (float) (y+(radius * 0.04)), mPaintWeather_Temp);

            } else {

                canvas.drawText("- -", (float) (x-(radius * 0.48)), (float) (y+(radius * 0.04)), mPaintWeather_Temp);


            }

        }

        else if (celsiusswitcher == 0) {



            // celsiusswitcher 0 draws the Celsius text and 1 the Fahrenheit text, each with a
            // degree sign; any other value draws no temperature.
            canvas.drawText(Temp3 + "\u00B0C", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);

        } else if (celsiusswitcher == 1) {



            canvas.drawText(fTemp3 + "\u00B0F", Weather_Temp_X_offset,  Weather_Temp_Y_offset, mPaintWeather_Temp);


        }

    }
}
