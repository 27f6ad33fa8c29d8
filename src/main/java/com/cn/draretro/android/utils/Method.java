/*
 * Static helpers for converting between day/month/year, month/year and Chinese year年month月day日
 * date text, and for moving such dates by whole days or by one calendar month. Each date method
 * makes its own SimpleDateFormat, parses its input, and formats the result, so nothing is shared
 * between calls and the order of calls does not matter. A failed parse is only printed, which
 * leaves the Date null and makes the next use of it throw NullPointerException. The file also
 * reads the saved home-devices JSON to find the selected group's id, and checks whether a given
 * activity is on top.
 */
package com.cn.draretro.android.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cn.draretro.android.home.bean.DeviceHomeBean;
import com.vise.xsnow.common.GsonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Method {
    /**
     * Parses param as dd/MM/yyyy. When month is false it moves forward by day whole 24-hour
     * periods, and a negative day moves back. When month is true, day is ignored and exactly one
     * calendar month is added.
     */
    public static String getDateAdd(String param,int day,boolean month){
        //设置计算格式
        SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        try {
            d = sdf.parse(param);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String startDate = null;
        if(!month) {
            // Works in seconds, then returns to milliseconds. For example, 28/02 in a leap year
            // with day 2 gives 01/03.
            long myTime = (d.getTime() / 1000) + 60L * 60 * 24 * day;
            //将计算后的日期转换成String类型
            d.setTime(myTime * 1000);
            startDate = sdf.format(d);
        }else{

            sdf=new SimpleDateFormat("dd/MM/yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            // Calendar clamps to the last day of the target month, so 31/01 in a non-leap year
            // becomes 28/02.
            calendar.add(Calendar.MONTH,1);
            // 返回增加一个月的日期字符串
            startDate = sdf.format(calendar.getTime());

        }
        return startDate;
    }

    /**
     * Works like getDateAdd but on MM/yyyy text, which parses to the first day of that month. A
     * day shift therefore only changes the output once it crosses into another month: a shift of
     * 31 days always reaches the next month, while 27 days never does.
     */
    public static String getMonthAdd(String param,int day,boolean month){
        //设置计算格式
        SimpleDateFormat sdf=new SimpleDateFormat("MM/yyyy");
        Date d = null;
        try {
            d = sdf.parse(param);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String startDate = null;
        if(!month) {
            long myTime = (d.getTime() / 1000) + 60L * 60 * 24 * day;
            //将计算后的日期转换成String类型
            d.setTime(myTime * 1000);
            startDate = sdf.format(d);
        }else{

            sdf=new SimpleDateFormat("MM/yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            // A December input rolls the year, so 12 of one year becomes 01 of the next.
            calendar.add(Calendar.MONTH,1);
            // 返回增加一个月的日期字符串
            startDate = sdf.format(calendar.getTime());

        }
        return startDate;
    }

    /**
     * Returns true only when str1 is strictly later than str2. Equal dates match neither branch
     * and keep the initial false, as does an earlier str1.
     */
    public static boolean isDateOneBigger(String str1,String str2){
        boolean isBigger=false;
        //设置计算格式
        SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
        Date dt1=null;
        Date d=null;
        try {
            dt1 = sdf.parse(str1);
            d = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(dt1.getTime() > d.getTime()){
            isBigger=true;
        }else if(dt1.getTime() < d.getTime()){
            isBigger=false;
        }
        return isBigger;
    }

    /**
     * Mirror of getDateAdd that moves backwards. For example, 01/03 in a leap year minus day 1
     * gives 29/02, and with month true, 31/03 minus one month gives the last day of February.
     */
    public static String getDateDelete(String param,int day,boolean month){

        //设置计算格式
        SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        try {
            d = sdf.parse(param);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String startDate = null;
        if(!month) {
            long myTime = (d.getTime() / 1000) - 60L * 60 * 24 * day;
            //将计算后的日期转换成String类型
            d.setTime(myTime * 1000);
            startDate = sdf.format(d);
        }else{

            sdf=new SimpleDateFormat("dd/MM/yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            calendar.add(Calendar.MONTH,-1);
            // 返回减少一个月的日期字符串
            startDate = sdf.format(calendar.getTime());

        }
        return startDate;
    }

    /**
     * MM/yyyy form of getDateDelete. Because the parsed date is the first of the month,
     * subtracting even 1 day already yields the previous month.
     */
    public static String getDateDeleteMonth(String param,int day,boolean month){

        //设置计算格式
        SimpleDateFormat sdf=new SimpleDateFormat("MM/yyyy");
        Date d = null;
        try {
            d = sdf.parse(param);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String startDate = null;
        if(!month) {
            long myTime = (d.getTime() / 1000) - 60L * 60 * 24 * day;
            //将计算后的日期转换成String类型
            d.setTime(myTime * 1000);
            startDate = sdf.format(d);
        }else{

            sdf=new SimpleDateFormat("MM/yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            calendar.add(Calendar.MONTH,-1);
            // 返回减少一个月的日期字符串
            startDate = sdf.format(calendar.getTime());
        }
        return startDate;
    }

    /**
     * Same body and result as getDateDeleteMonth for the same arguments. With month true, 01 of a
     * year becomes 12 of the previous year.
     */
    public static String getMonthDelete(String param,int day,boolean month){

        //设置计算格式
        SimpleDateFormat sdf=new SimpleDateFormat("MM/yyyy");
        Date d = null;
        try {
            d = sdf.parse(param);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String startDate = null;
        if(!month) {
            long myTime = (d.getTime() / 1000) - 60L * 60 * 24 * day;
            //将计算后的日期转换成String类型
            d.setTime(myTime * 1000);
            startDate = sdf.format(d);
        }else{

            sdf=new SimpleDateFormat("MM/yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            calendar.add(Calendar.MONTH,-1);
            // 返回减少一个月的日期字符串
            startDate = sdf.format(calendar.getTime());

        }
        return startDate;
    }

    //得到当前的日期
    public static String getTime() {
        // The pattern has a space on each side, so the text is the current day/month/year wrapped
        // in a leading and a trailing space. That differs from the plain dd/MM/yyyy text the other
        // helpers produce.
        String currentTime;
        //设置时间格式
        SimpleDateFormat formatter = new SimpleDateFormat(" dd/MM/yyyy ");
        // new Date()为获取当前系统时间
        Date date = new Date(System.currentTimeMillis());
        //System.currentTimeMillis()获取毫秒数
        currentTime = formatter.format(date);
        return currentTime;
    }

    /**
     * Turns year年month月day日 text into dd/MM/yyyy, giving the same output as getTimeDay. Dividing
     * and multiplying by 1000 only drops milliseconds, which a parsed date does not have, so the
     * instant is unchanged.
     */
    public static String getTimeDayConversion(String param){
        //设置计算格式
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");
        Date d = null;
        try {
            d = sdf.parse(param);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long myTime = (d.getTime() / 1000) ;
        //将计算后的日期转换成String类型
        d.setTime(myTime * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        String startDate = formatter.format(d);
        return startDate;
    }
    /**
     * Month-level form: year年month月 in, MM/yyyy out.
     */
    public static String getTimeDayConversionMonth(String param){
        //设置计算格式
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月");
        Date d = null;
        try {
            d = sdf.parse(param);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long myTime = (d.getTime() / 1000) ;
        //将计算后的日期转换成String类型
        d.setTime(myTime * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("MM/yyyy");
        String startDate = formatter.format(d);
        return startDate;
    }

    //得到当前的年月
    public static String getCurrentYearDate() {
        // Current month and year from the device clock in the default time zone.
        String currentTime;
        //设置时间格式
        SimpleDateFormat formatter = new SimpleDateFormat("MM/yyyy");
        // new Date()为获取当前系统时间
        Date date = new Date(System.currentTimeMillis());
        currentTime = formatter.format(date);
        return currentTime;
    }


    /**
     * Reverse of getTimeDay: dd/MM/yyyy in, year年month月day日 out. Calling setTime with the Date's
     * own value leaves it unchanged.
     */
    public static String getTime(String startDate ) {
        //设置时间格式
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        try {
            d = formatter.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //将计算后的日期转换成String类型
        d.setTime(d.getTime());
        SimpleDateFormat chineseFormatter = new SimpleDateFormat("yyyy年MM月dd日");
        startDate = chineseFormatter.format(d);
        return startDate;
    }
    /**
     * Reads the full year年month月day日 form and keeps only month and year, dropping the day.
     */
    public static String getTimeMonth(String startDate ) {
        //设置时间格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date d = null;
        try {
            d = formatter.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //将计算后的日期转换成String类型
        d.setTime(d.getTime());
        SimpleDateFormat chineseFormatter = new SimpleDateFormat("MM/yyyy");
        startDate = chineseFormatter.format(d);
        return startDate;
    }

    public static String getTimeDay(String startDate ) {
        //设置时间格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date d = null;
        try {
            d = formatter.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //将计算后的日期转换成String类型
        d.setTime(d.getTime());
        SimpleDateFormat chineseFormatter = new SimpleDateFormat("dd/MM/yyyy");
        startDate = chineseFormatter.format(d);
        return startDate;
    }


    /**
     * Returns yesterday in the year年month月day日 form. Formatting and parsing back drops the time of
     * day, but the result is formatted again with the same pattern, so the text equals formatting
     * the Calendar directly.
     */
    public static String getOldTime() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy年MM月dd日");
        //当前时间
        Date date = new Date();
        Calendar ca=Calendar.getInstance();
        ca.setTime(date);
        ca.add(Calendar.DATE,-1);

        try {
            date = fmt.parse(fmt.format(ca.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return fmt.format(date);
    }

    public static String getOldTimeE() {
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        //当前时间
        Date date = new Date();
        Calendar ca=Calendar.getInstance();
        ca.setTime(date);
        // Setting the day to its own current value changes nothing, so the result is today's date
        // as dd/MM/yyyy.
        ca.set(Calendar.DATE,ca.get(Calendar.DATE));

        try {
            date = fmt.parse(fmt.format(ca.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return fmt.format(date);
    }

    /**
     * 获取分组id
     * @param context
     * @return group_id
     */
    public static int getDeviceGroupId(Context context){
        String json = PreferencesUtils.getString(context, PreferencesUtils.HOME_DEVICES);
        String group_name = PreferencesUtils.getString(context, PreferencesUtils.HOME_DEVICES_key);

        // Returns -1 in four cases: either saved value is null or empty, the JSON yields no bean,
        // the group list is empty, or no group name matches. Returns -2 when the saved name is 全部
        // (all), which is checked before the group list is read. Otherwise the first group with an
        // equal name supplies the id.
        if(json == null ||(json != null && json.equals(""))
                || group_name == null ||(group_name != null && group_name.equals(""))) return -1;

        DeviceHomeBean deviceHomeBean = GsonUtil.gson().fromJson(json,DeviceHomeBean.class);

        if(deviceHomeBean == null) return -1;

        if(group_name.equals("全部")) return -2;

        if(deviceHomeBean.getData().getGroups().size() == 0) return -1;

        for (DeviceHomeBean.DataBean.GroupsBean item:deviceHomeBean.getData().getGroups()){
            if(item.getGroup_name().equals(group_name)){
               return item.getGroup_id();
            }
        }
        return -1;
    }

    /**
     * 判断当前应用程序处于前台
     * */
    public static boolean isForeground(Activity activity) {
        // Checks whether this activity itself is on top, using its runtime class name.
        return isForeground(activity, activity.getClass().getName());
    }

    /**
     * 判断当前应用程序处于前台
     * */
    public static boolean isForeground(Context context, String className) {
        // A null context or an empty class name counts as not in the foreground. Only the top
        // activity of the most recent running task is compared, by its fully qualified class name.
        if (context == null || TextUtils.isEmpty(className)) {
            Log.e("34EAE723EDD6", "setNnofityItem:"+false);
            return false;
        }


        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName()))
                return true;
        }

        return false;
    }

}
