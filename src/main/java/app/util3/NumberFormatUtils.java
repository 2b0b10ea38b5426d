/*
 * Holds the app-wide number format as static state: the decimal and group separator chars, symbols
 * built from them, and a DecimalFormat grouping by three with at most two fraction digits.
 * setDecimalSeparator rebuilds that format, and formatNumber and parseNumber both use it. Until
 * setDecimalSeparator first runs, the format uses the default locale's symbols.
 */
package app.util3;

import com.velberio.minishop.MyApp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

/**
 * static format and parse numbers for number in general
 */
public class NumberFormatUtils {

    // will be used in groupings
    public static char thinSpace  = "\u2009".charAt(0);
    public static char space    = ' ';
    public static  char apostrophe = '\'';
    public static char groupSeparator = thinSpace ;
    public static char decimalSeparator ='.'  ; // default decimal separator
    /**
     * Any char other than '.' becomes ','; the group separator is reset to a thin space and
     * numberFormat rebuilt, so symbols from setLocale are used but their separators are
     * overwritten.
     */
    public static void setDecimalSeparator(char sep){
        if (sep == '.') decimalSeparator = '.';
        else decimalSeparator = ',';
        groupSeparator = thinSpace;
        if(formatSymbols!=null){
            formatSymbols.setDecimalSeparator(decimalSeparator);
            formatSymbols.setGroupingSeparator(groupSeparator);
        }else{
            formatSymbols = new DecimalFormatSymbols(MyApp.getContext().getResources().getConfiguration().locale);
            formatSymbols.setDecimalSeparator(decimalSeparator);
            formatSymbols.setGroupingSeparator(groupSeparator);
        }

        numberFormat = new DecimalFormat("###,###,###,###.##", formatSymbols);

    }

    private static DecimalFormatSymbols  formatSymbols  = null;
    private static DecimalFormat numberFormat = new DecimalFormat("###,###,###,###,###.##");

    /**
     * Only replaces the symbols; numberFormat sees them when setDecimalSeparator next runs. A null
     * locale is ignored.
     */
    public static void setLocale(Locale locale) {
        if(locale!=null){
            formatSymbols = new   DecimalFormatSymbols(locale);
        }
    }
    /*
     * return something like 2,459.44 using Locale format
     */
    public static String formatNumber(double n) {

        return numberFormat.format(n);

    }
    /*
       * return something like 2,459.44 using Locale format
       */
    public static String formatNumberOrZero(Double n) {
        if (n == null) return "0";
        return numberFormat.format(n);
    }

    public static String formatLocalNumber(Double n){
        if (n == null) return "0";
        // Fresh symbols from the app's configured locale on each call, grouped by a plain space
        // instead of groupSeparator.
        DecimalFormatSymbols formatSymbols = new   DecimalFormatSymbols(MyApp.getContext().getResources().getConfiguration().locale);
        formatSymbols.setDecimalSeparator(decimalSeparator);
        formatSymbols.setGroupingSeparator(' ');
        DecimalFormat nf = new DecimalFormat("###,###,###,###.##", formatSymbols);
        return nf.format(n);
    }

    // currency symbol placed according to AppSettings.currencySymbolAtStart
    public static String formatWithCurrency(double n){
        String d = formatLocalNumber(n);
        if(AppSettings.currencySymbolAtStart){
            return AppSettings.currencySymbol + d;
        }else {
            return d +AppSettings.currencySymbol ;
        }
    }



    /*
    * return a double value from string like 2 458.62   (groupSeparator between thousands)
    */
    public static double parseNumber(CharSequence s) throws ParseException {

        String sw = s.toString().trim();
        //remove '+' from front
        if (sw.length() > 1 && sw.charAt(0) == '+') {
            sw = sw.substring(1);
        }

        if ("".equals(sw.trim()))
            return 0;

        // split takes a regex: with ',' the text splits into integer and fraction, but '.' matches
        // every character, so nonempty text yields zero parts and takes the length-0 branch, which
        // only strips group separators, e.g. thin-spaced "2 458.62" becomes "2458.62".
        String[] split = sw.split(Character.toString(decimalSeparator));
        StringBuffer numberword = new StringBuffer();

        if (split.length == 1) {

            numberword.append(split[0].replaceAll("" + groupSeparator, ""));

        } else if (split.length == 0) {
            String[] splitRight = sw.split(Character.toString(groupSeparator));
            for (String sr : splitRight) {
                numberword.append(sr);
            }
        } else if (split.length == 2) {
            numberword.append(split[0].replaceAll("" + groupSeparator, ""));
            numberword.append(Character.toString(decimalSeparator));
            numberword.append(split[1]);

        } else {
            // More than one decimal separator, such as "1,2,3" with ',', is rejected.
            throw new ParseException("minishop", 21);
        }

        // DecimalFormat.parse reads from the start and may stop early, so trailing characters it
        // cannot read are ignored.
        return numberFormat.parse(numberword.toString()).doubleValue();
    }


}
