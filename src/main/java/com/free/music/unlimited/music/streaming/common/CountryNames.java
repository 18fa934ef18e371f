/*
 * Turns the device locale's country into an English country name. Several display names are
 * rewritten to alternate forms that spell out abbreviations, replace ampersands with "and" or use
 * longer official names.
 */
package com.free.music.unlimited.music.streaming.common;

import android.content.Context;

import java.util.Locale;

public class CountryNames {
   public static String getCountryName(Context context) {
      // The country is rendered in US English whatever the device language, so the case labels
      // below are matched against English names.
      String country = context.getResources().getConfiguration().locale.getDisplayCountry(Locale.US);
      // Matching is exact and case-sensitive. Any name without a case, including an empty string
      // when the locale has no country, is returned unchanged. For example, "St. Lucia" becomes
      // "Saint Lucia", while "France" passes through as it is.
      switch(country) {
         case "Russia":
            country = "Russian Federation";
            break;
         case "Syria":
            country = "Syrian Arab Republic";
            break;
         case "Tanzania":
            country = "Tanzania, United Republic of";
            break;
         case "Bosnia & Herzegovina":
            country = "Bosnia and Herzegovina";
            break;
         case "Antigua & Barbuda":
            country = "Antigua and Barbuda";
            break;
         case "Falkland Islands (Islas Malvinas)":
            country = "Falkland Islands (Malvinas)";
            break;
         case "St. Kitts & Nevis":
            country = "Saint Kitts and Nevis";
            break;
         case "St. Lucia":
            country = "Saint Lucia";
            break;
         case "Macau":
            country = "Macao";
            break;
         case "Pitcairn Islands":
            country = "Pitcairn";
            break;
         case "St. Helena":
            country = "Saint Helena";
            break;
         case "Turks & Caicos Islands":
            country = "Turks and Caicos Islands";
            break;
         case "Trinidad & Tobago":
            country = "Trinidad and Tobago";
            break;
         case "U.S. Outlying Islands":
            country = "United States Minor Outlying Islands";
            break;
         case "St. Vincent & Grenadines":
            country = "Saint Vincent and the Grenadines";
            break;
      }
      return country;
   }
}
