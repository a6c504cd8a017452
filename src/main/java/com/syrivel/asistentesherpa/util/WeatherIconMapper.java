/*
 * Maps a numeric weather icon code, given as a string, to a drawable. The code is parsed as a
 * double and truncated to int, and several codes share one image. Null gives a separate drawable.
 * Any code without a case gets the same image as codes 7 and 8.
 */
package com.syrivel.asistentesherpa.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syrivel.asistentesherpa.R;

public final class WeatherIconMapper {

    /**
     * A non-numeric string makes Double.parseDouble throw NumberFormatException, which is not
     * caught here.
     */
    public static Drawable getWeatherIcon(Context context, String codeIcon){
        Drawable d;

        // Null selects the btn_desplegar drawable instead of a weather image.
        if(codeIcon == null){
            d = context.getResources().getDrawable(R.drawable.btn_desplegar);
        }else{
            // The cast truncates toward zero: "12.9" becomes 12 and maps to weather14, and "-0.5"
            // becomes 0, which has no case.
            switch ((int) Double.parseDouble(codeIcon)){
                // Each group of labels ends in break, so adding a code means listing it as one
                // more label above the drawable it should share.
                case 1:
                case 30:
                    d = context.getResources().getDrawable(R.drawable.weather1);
                    break;
                case 2:
                    d =  context.getResources().getDrawable(R.drawable.weather2);
                    break;
                case 3:
                    d =  context.getResources().getDrawable(R.drawable.weather3);
                    break;
                case 4:
                case 5:
                    d =  context.getResources().getDrawable(R.drawable.weather5);
                    break;
                case 6:
                    d =  context.getResources().getDrawable(R.drawable.weather6);
                    break;
                case 7:
                case 8:
                    d =  context.getResources().getDrawable(R.drawable.weather8);
                    break;
                case 11:
                    d =  context.getResources().getDrawable(R.drawable.weather11);
                    break;
                case 12:
                case 13:
                case 14:
                case 18:
                    d =  context.getResources().getDrawable(R.drawable.weather14);
                    break;
                case 15:
                    d =  context.getResources().getDrawable(R.drawable.weather15);
                    break;
                case 16:
                case 17:
                    d =  context.getResources().getDrawable(R.drawable.weather17);
                    break;
                case 19:
                    d =  context.getResources().getDrawable(R.drawable.weather19);
                    break;
                case 20:
                case 21:
                    d =  context.getResources().getDrawable(R.drawable.weather21);
                    break;
                case 22:
                case 23:
                case 25:
                case 29:
                    d =  context.getResources().getDrawable(R.drawable.weather29);
                    break;
                case 24:
                case 26:
                case 31:
                    d =  context.getResources().getDrawable(R.drawable.weather24);
                    break;
                // Every code from 33 through 44 has a label in the groups below.
                case 33:
                case 37:
                    d =  context.getResources().getDrawable(R.drawable.weather33);
                    break;
                case 34:
                    d =  context.getResources().getDrawable(R.drawable.weather34);
                    break;
                case 35:
                    d =  context.getResources().getDrawable(R.drawable.weather35);
                    break;
                case 36:
                case 38:
                    d =  context.getResources().getDrawable(R.drawable.weather36);
                    break;
                case 39:
                case 40:
                    d =  context.getResources().getDrawable(R.drawable.weather40);
                    break;
                case 41:
                case 42:
                    d =  context.getResources().getDrawable(R.drawable.weather42);
                    break;
                case 43:
                case 44:
                    d =  context.getResources().getDrawable(R.drawable.weather43);
                    break;
                // Codes with no label, such as 0, 9, 10, 27, 28, 32 or anything above 44, get
                // weather8, the same drawable as 7 and 8.
                default:
                    d =  context.getResources().getDrawable(R.drawable.weather8);
                    break;
            }
        }

        return d;
    }
}
