/*
 * Builds the fixed lists that screens display (weekdays, time-program slots, menu entries, device
 * models and types, help questions) and applies a dark background to views according to a per-user
 * preference. Every list getter creates a new ArrayList, stores it in its matching static field
 * and returns it, so repeated calls give separate lists with the same content. Getters that read
 * string resources go through MyApplication.getContext(), so the application context must be
 * available when they run. The background methods share one lookup: the user id read through
 * PreferencesUtils becomes the key into the "first" shared preferences file.
 */
package com.cn.draretro.android.utils;

import android.content.Context;
import android.view.View;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.connect.DeviceSelectBean;
import com.cn.draretro.android.connect.DeviceTypeBean;
import com.cn.draretro.android.device.bean.AtwoTestBean;
import com.cn.draretro.android.device.bean.TimeProgrameTitleBean;
import com.cn.draretro.android.device.bean.WorkdayBean;
import com.cn.draretro.android.home.bean.MineLocaBean;
import com.cn.draretro.android.me.problemfeedback.ProblemFeedbackBean;
import com.cn.draretro.android.particulars.bean.TimePlanBean;

import java.util.ArrayList;

public class ContactMethod {

    /**
     * Each getter below overwrites its field with a newly built list, so a list handed out earlier
     * is not changed by a later call; the field only ever holds the most recently built list.
     */
    private static ArrayList<MineLocaBean> mineLocaBeans;
    private static ArrayList<WorkdayBean> WorkdayBeans;
    private static ArrayList<TimePlanBean> timePlanBeans;
    private static ArrayList<DeviceSelectBean> deviceSelectBeans;
    private static ArrayList<DeviceTypeBean> deviceTypeBeans;
    private static ArrayList<AtwoTestBean> atwoTestBeans;
    private static ArrayList<ProblemFeedbackBean> problemFeedbackBeans;
    private static ArrayList<TimeProgrameTitleBean> titleBeans;



    /**
     * Returns seven entries numbered 1 to 7, Monday through Sunday, with the third argument false
     * for all of them and the fourth true for 1 to 5 and false for 6 and 7.
     */
    public static ArrayList<WorkdayBean> getWorkList() {
        WorkdayBeans = new ArrayList<>();
        WorkdayBeans.add(new WorkdayBean("周一", 1, false, true));
        WorkdayBeans.add(new WorkdayBean("周二", 2, false, true));
        WorkdayBeans.add(new WorkdayBean("周三", 3, false, true));
        WorkdayBeans.add(new WorkdayBean("周四", 4, false, true));
        WorkdayBeans.add(new WorkdayBean("周五", 5, false, true));
        WorkdayBeans.add(new WorkdayBean("周六", 6, false, false));
        WorkdayBeans.add(new WorkdayBean("周日", 7, false, false));
        return WorkdayBeans;
    }

    /**
     * Produces 30 entries for indexes 0 to 29, each name and label built by appending the index,
     * e.g. i = 3 gives "时间编程3" and "3时段".
     */
    public static ArrayList<TimePlanBean> getTimePlanBeans() {
        timePlanBeans = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // Only index 3 gets true as the third argument; the other 29 entries get false.
            if (i == 3) {
                timePlanBeans.add(new TimePlanBean("时间编程" + i, i + "时段", true));
            }else{
                timePlanBeans.add(new TimePlanBean("时间编程" + i, i + "时段", false));
            }
        }

        return timePlanBeans;
    }

    /**
     * Builds four menu entries, each pairing a localized label with a mipmap icon; labels are
     * resolved at call time, so they follow the locale in effect when this runs.
     */
    public static ArrayList<MineLocaBean> getMineLocaBeans() {
        mineLocaBeans = new ArrayList<>();
        mineLocaBeans.add(new MineLocaBean(MyApplication.getContext().getString(R.string.java_personal_data), R.mipmap.icon_geren_ziliao));
        mineLocaBeans.add(new MineLocaBean(MyApplication.getContext().getString(R.string.java_theme_settings), R.mipmap.icon_zhuti_setting));
        mineLocaBeans.add(new MineLocaBean(MyApplication.getContext().getString(R.string.lang_list_article), R.mipmap.icon_tiao_kuan));
        mineLocaBeans.add(new MineLocaBean(MyApplication.getContext().getString(R.string.java_about_us), R.mipmap.icon_guanyu));
        return mineLocaBeans;
    }

    /**
     * 设置背景
     */
    public static void setViewNightBack(Context context, View view) {
        // The boolean returned here is not used; the decision below rests only on the per-user
        // flag.
        PreferencesUtils.getBoolean(context,PreferencesUtils.TYPE_NIGHT);
        // The user id becomes the preference key as a string, so id 42 reads key "42" from the
        // "first" file.
        int loginId = PreferencesUtils.getInt(context, PreferencesUtils.USER_ID);
        // Defaults to true, so a user with no stored entry still gets the dark background.
        boolean nightType = context.getSharedPreferences("first", Context.MODE_PRIVATE)
                .getBoolean("" + loginId, true);
        // When the flag is false the view is left as it is; nothing resets a background set
        // earlier.
        if (nightType) {
            view.setBackgroundResource(R.color.color_111111);
        }
    }
    /**
     * Performs the same per-user lookup as the background setters and returns the raw flag,
     * letting callers decide themselves what to apply; it also yields true when no entry exists
     * for the user.
     */
    public static boolean getNetBackBoolean(Context context){
        PreferencesUtils.getBoolean(context,PreferencesUtils.TYPE_NIGHT);
        int loginId = PreferencesUtils.getInt(context, PreferencesUtils.USER_ID);
        return context.getSharedPreferences("first", Context.MODE_PRIVATE)
                .getBoolean("" + loginId, true);
    }
    /**
     * 设置背景
     */
    public static void setHeaderViewNightBack(Context context, View view) {

        // Same lookup and default as setViewNightBack; the only difference is the color resource
        // applied below.
        PreferencesUtils.getBoolean(context,PreferencesUtils.TYPE_NIGHT);
        int loginId = PreferencesUtils.getInt(context, PreferencesUtils.USER_ID);
        boolean nightType = context.getSharedPreferences("first", Context.MODE_PRIVATE)
                .getBoolean("" + loginId, true);
        if (nightType) {
            view.setBackgroundResource(R.color.new_bg_111111);
        }
    }

    /**
     * Reads the night-mode flag through PreferencesUtils but makes no change to the given view.
     */
    public static void setViewDeviceBack(Context context, View view) {
        PreferencesUtils.getBoolean(context,PreferencesUtils.TYPE_NIGHT);
    }

    /**
     * Returns seven day titles with string codes "1" to "7", each with 0 as the third argument;
     * only the first entry, Monday, gets true as the last argument.
     */
    public static ArrayList<TimeProgrameTitleBean> getTimeProgrameTitles() {
        titleBeans = new ArrayList<>();

        titleBeans.add(new TimeProgrameTitleBean("周一", "1", 0, true));
        titleBeans.add(new TimeProgrameTitleBean("周二", "2", 0, false));
        titleBeans.add(new TimeProgrameTitleBean("周三", "3", 0, false));
        titleBeans.add(new TimeProgrameTitleBean("周四", "4", 0, false));
        titleBeans.add(new TimeProgrameTitleBean("周五", "5", 0, false));
        titleBeans.add(new TimeProgrameTitleBean("周六", "6", 0, false));
        titleBeans.add(new TimeProgrameTitleBean("周日", "7", 0, false));

        return titleBeans;
    }

    /**
     * Builds 21 device model entries; the last constructor argument takes the same numbers 1 to 6
     * as the type ids in getDeviceTypeBeans, and all entries pass "F1" as the fourth argument.
     */
    public static ArrayList<DeviceSelectBean> getDeviceSelectBeans() {
        deviceSelectBeans = new ArrayList<>();

        // Group 1 holds eight models; several entries in this and later groups reuse the same
        // drawable, so the image alone does not identify a model.
        deviceSelectBeans.add(new DeviceSelectBean("HL9028DA2-T74L", "HL9028", R.drawable.hla90282, "F1",1));
        deviceSelectBeans.add(new DeviceSelectBean("HL9028DB2-T74L", "HL9028", R.drawable.hl9028, "F1",1));
        deviceSelectBeans.add(new DeviceSelectBean("HL9028FCV2-T74L", "HL9028", R.drawable.hl9028, "F1",1));
        deviceSelectBeans.add(new DeviceSelectBean("HL9027DA2-L", "HL9027", R.drawable.hl9027, "F1",1));
        deviceSelectBeans.add(new DeviceSelectBean("HL9027DB2-L", "HL9027", R.drawable.hl9027, "F1",1));
        deviceSelectBeans.add(new DeviceSelectBean("HL9027FCV2-L", "HL9027", R.drawable.hl9027, "F1",1));
        deviceSelectBeans.add(new DeviceSelectBean("HL9023DB2-L", "HL9023", R.drawable.hl9023, "F1",1));
        deviceSelectBeans.add(new DeviceSelectBean("HL9023DA2-L", "HL9023", R.drawable.hl9023, "F1",1));

        // Groups 2, 3 and 4 hold three models each.
        deviceSelectBeans.add(new DeviceSelectBean("HA9328-S2T74L", "HA9328", R.drawable.hla90282, "F1",2));
        deviceSelectBeans.add(new DeviceSelectBean("HA9327-S2TL", "HA9327", R.drawable.hl9027, "F1",2));
        deviceSelectBeans.add(new DeviceSelectBean("HA9323-S2L", "HA9323", R.drawable.hl9023, "F1",2));

        deviceSelectBeans.add(new DeviceSelectBean("HA9223-L白色", "HA9223", R.drawable.ha9223, "F1",3));
        deviceSelectBeans.add(new DeviceSelectBean("HA9228-T74L", "HA9228", R.drawable.hla90282, "F1",3));
        deviceSelectBeans.add(new DeviceSelectBean("HA9227-TL", "HA9227", R.drawable.hl9027, "F1",3));

        deviceSelectBeans.add(new DeviceSelectBean("HLA9028DB-T74L", "HLA9028", R.drawable.hla90282, "F1",4));
        deviceSelectBeans.add(new DeviceSelectBean("HLA9027DB-L", "HLA9027", R.drawable.hla9027, "F1",4));
        deviceSelectBeans.add(new DeviceSelectBean("HLA9023DB-L", "HLA9023", R.drawable.hla9023, "F1",4));

        // The three group 6 entries come before the single group 5 entry, so the list is not
        // ordered by that number.
        deviceSelectBeans.add(new DeviceSelectBean("新风(HF9027)", "HF9027", R.mipmap.icon_xinfeng, "F1",6));
        deviceSelectBeans.add(new DeviceSelectBean("原点PM2.5", "PM2.5", R.drawable.yuandian_pm25, "F1",6));
        deviceSelectBeans.add(new DeviceSelectBean("原点 CO2-VOC", "PM2.5-CO2-VOC", R.drawable.co2_voc, "F1",6));

        deviceSelectBeans.add(new DeviceSelectBean("ATE", "ATE", R.mipmap.icon_ate, "F1",5));

        return deviceSelectBeans;
    }

    /**
     * Returns six types with ids 1 to 6; only id 1 gets true as the third argument.
     */
    public static ArrayList<DeviceTypeBean> getDeviceTypeBeans() {
        deviceTypeBeans = new ArrayList<>();

        deviceTypeBeans.add(new DeviceTypeBean(MyApplication.getContext().getString(R.string.java_vrv), 1, true));
        deviceTypeBeans.add(new DeviceTypeBean(MyApplication.getContext().getString(R.string.java_electric_heating), 2, false));
        deviceTypeBeans.add(new DeviceTypeBean(MyApplication.getContext().getString(R.string.java_water_heating), 3, false));
        deviceTypeBeans.add(new DeviceTypeBean(MyApplication.getContext().getString(R.string.java_two_in_one), 4, false));
        // Unlike its neighbours, this label is a literal rather than a string resource, so it
        // stays the same in every locale.
        deviceTypeBeans.add(new DeviceTypeBean("ATE", 5, false));
        deviceTypeBeans.add(new DeviceTypeBean(MyApplication.getContext().getString(R.string.java_other), 6, false));

        return deviceTypeBeans;
    }

    /**
     * Returns a new, empty list; nothing is added before it is returned.
     */
    public static ArrayList<AtwoTestBean> getAtwoTestBeans() {
        atwoTestBeans= new ArrayList<>();

        return atwoTestBeans;
    }

    /**
     * Builds 17 question and answer pairs in a fixed order; the texts are literals rather than
     * string resources, so they do not change with the device locale.
     */
    public static ArrayList<ProblemFeedbackBean> getProblemFeedbackBeans() {
        problemFeedbackBeans=new ArrayList<>();
        // Each answer is one string whose lines are joined with "\n", so the text keeps its line
        // breaks when it is displayed.
        problemFeedbackBeans.add(new ProblemFeedbackBean("Wi-Fi设备如何进行配网？",
                "第一步：让设备进入配网模式（具体可参考产品说明书）\n" +
                        "指示灯闪烁表示设备已进入配网模式。\n" +
                        "第二步：在APP首页右上角“+”号添加设备\n" +
                        "在添加设备页面，连接Wi-Fi类型（选择2.4GHz Wi-Fi）。\n" +
                        "第三步：让设备连接家中网络\n" +
                        "选择家中2.4GHz Wi-Fi频段，并输入网络名称及密码，让设备连接网络。\n" +
                        "等待30秒，设备连接成功\n" +
                        "若配网失败\n" +
                        "可以按以下方法进行重试：\n" +
                        "1、重置设备并重新配网，重置操作见第一步\n" +
                        "2、将设备移动到离Wi-Fi路由器近的地方配网\n" +
                        "3、确认设备所支持网络频段与当前配网所使用网络频段是否一致，若不一致请将配网频段调整为一致\n"));

        problemFeedbackBeans.add(new ProblemFeedbackBean("APP支持哪些设备？怎么在APP中添加智能设备呢？",
                "您好，您可以在APP的设备添加页面查看APP支持哪些设备，具体路径：首页-右上角+号-进入设备添加页面-连接2.4GHz Wi-Fi-选择手动添加即可查看支持的品类。\n" +
                        "\n" +
                        "添加设备：\n" +
                        "1、按照说明书操作将设备配置为配网状态\n" +
                        "2、首页 - 右上角+号 - 进入设备配网添加页面\n" +
                        "3、连接2.4GHz Wi-Fi，系统会自动搜索附近待配网状态的设备，蓝牙设备通常情况下可被发现并显示对应待添加设备，直接添加即可，若未自动发现设备，可选择手动添加设备\n" +
                        "4、Wi-Fi设备需要手动添加的，设备添加页面选择设备品类，按照APP指引添加即可\n"));
        problemFeedbackBeans.add(new ProblemFeedbackBean("如何在APP添加设备让设备联网（蓝牙）?",
                "您好，可以按照以下步骤进行操作：\n" +
                        "请您打开手机系统的蓝牙开关，定位开关\n" +
                        "打开APP的蓝牙权限，定位权限\n" +
                        "阅读说明书并将设备设置为待配网状态\n" +
                        "APP首页 - 右上角+号 - 添加设备，进入设备添加页面，APP即会自动搜索附近待配网状态的设备并显示对应待添加设备，点击添加即可\n" +
                        "若为自动发现设备，可选择手动添加设备，选择对应的品类，按照APP提示操作即可\n"));

        // Short answers, such as this one, are single literals with no line breaks.
        problemFeedbackBeans.add(new ProblemFeedbackBean("没有Wi-Fi/路由器只有手机热点的情况下设备如何配网？",
                "您好，您需要两台可以提供网络热点的智能手机，一台手机开启热点作为网络提供端，另一台就可以用来连接设备"));
        problemFeedbackBeans.add(new ProblemFeedbackBean("怎么分辨我用的网络是2.4G的还是5G的？",
                "一、PC端查看步骤如下：\n" +
                        "1、点击系统桌面右下角的网络标志按钮\n" +
                        "2、在弹出的框中，点击【网络和Internet设置】\n" +
                        "3、在打开的【设置】窗口中，点击【WLAN】下的【硬件属性】\n" +
                        "\n" +
                        "二、无线端查看方式：\n" +
                        "1、安卓系统\n" +
                        "安卓系统不同的品牌各有不同，以华为手机为例，可以在Wi-Fi列表点击已经连接的Wi-Fi名称，会显示对应的信息，包含无线网络的频率\n" +
                        "2、IOS系统\n" +
                        "1、在应用市场下载：AirPort工具\n" +
                        "2、在“设置-Airport工具”开启Wi-Fi扫描仪\n" +
                        "3、打开APP，点击右上角的“Wi-Fi扫描”，1-13频段的是2.4G，13以后的是5G\n"));
        problemFeedbackBeans.add(new ProblemFeedbackBean("设备无法进入配网状态怎么办？",
                "您好，请按照一下方式进行排查：\n" +
                        "1、请详细查看产品说明书或者配网页面的指导，严格按照步骤进行操作\n" +
                        "2、如果按照产品说明书或者是配网页面的指导，产品依旧无法进入配网状态的话，请确认您的设备是否正常通电，并开启，是否指示灯有正常亮起等\n" +
                        "\n" +
                        "如果上述步骤都没有解决您的问题，我们考虑的是您需要的硬件产品的指导和故障排查，请联系您的产品售后来帮您解决，感谢您的理解与支持。\n"));
        problemFeedbackBeans.add(new ProblemFeedbackBean("设备离线了，可以远程重置设备让设备恢复上线吗？",
                "您好，如果您的设备长时间处于离线状态，您只能手动将设备重置到待配网状态后，再手动重新添加设备，不支持远程重置设备这样的功能"));
        problemFeedbackBeans.add(new ProblemFeedbackBean("我的设备经常出现离线的问题，如何排除可能存在的问题？",
                "1、请检查设备是否正常开机，设备是否因接触不良或其他原因关机\n" +
                        "2、请确认路由器是否有断电或断网现象，如有，路由器恢复网络需要一段时间，请2分钟后再次确认设备是否显示在线\n" +
                        "3、请确认是否更换过路由器或者是修改过Wi-Fi名称、密码等，如果有，设备需要移除后重新添加\n" +
                        "4、设备所处位置是否距离路由器太远（室内环境较复杂，超过5米后容易离线；室外环境空旷，超过10米后容易离线）\n" +
                        "5、设备所处位置是否Wi-Fi信号太差（例如和路由器隔了好几堵墙）\n" +
                        "6、如果使用一段时间后，设备出现离线，但是在重启路由器后或者重新对设备配网后，设备恢复正常，有可能是路由器由于长期的高负载使用而过载了，可更换一个负载能力更强的路由器或是减少路由器连接的设备数量（一般家用路由器稳定连接数量在20个一下）\n" +
                        "7、请确认设备是否刚更新过固件，设备更新固件时会断开与网络的连接，并在更新完毕后自动连接网络，但如果您的网络不稳定的话，会出现更新完固件后无法连接的现象，设备需要移除后重新添加\n" +
                        "\n" +
                        "若您的问题依然存在，可在APP-我的-反馈帮助，反馈您遇到的问题\n"));
        problemFeedbackBeans.add(new ProblemFeedbackBean("更换或重置Wi-Fi/路由器，或者更换了网络运营后智能设备离线了无法连网怎么办？",
                "您好，更换路由器或者新网络后，由于相关的网络配置发生了变化，想要正常使用之前已配网的设备是不行的，需要重新配网并添加"));
        problemFeedbackBeans.add(new ProblemFeedbackBean("我的设备为什么无法控制/控制失效",
                "您好，请按照以下方式进行排查\n" +
                        "1、在APP上查看设备是否离线，如果离线的话需要重置设备后再次配网\n" +
                        "2、如果重新配网后设备依然有问题，我们建议您先在APP中将这个设备移除，然后重新 进行添加\n" +
                        "3、请您查看一下设备与路由器之间的距离是否过远，导致信号传输出现丢失，为解决这个问题，建议您先将该设备移除，然后将设备重置到配网状态并重新进行配网，连接过程中请保持网络信号良好\n"));
        problemFeedbackBeans.add(new ProblemFeedbackBean("设备已添加成功，但是突然显示“已离线”？",
                "您好，出现设备离线的情况，请按照下面列举的方法排查一下：\n" +
                        "1、请检查设备是否正常通电，设备可能由于接触不良等原因已经断电了\n" +
                        "2、设备是否有断过电或者断过网，如断开过连接，上线有一个过程，请2分钟后确认是否显示在线\n" +
                        "3、请确认设备所在网络环境信号强并且稳定\n" +
                        "4、请确认家庭Wi-Fi网络是否正常，或者是否修改过Wi-Fi名称、密码等，如果有，也需要重置设备并重新添加\n" +
                        "5、如果网络正常，但是设备还是离线，请确认Wi-Fi连接数量是否过多，可以尝试重启路由器，为设备重新上电，然后静待2-3分钟看设备是否可以恢复连接\n"));
        problemFeedbackBeans.add(new ProblemFeedbackBean("家里Wi-Fi变更密码后是否全部设备都要重新配网？",
                "您好更换路由器或者新网络后，由于相关的网络配置发生了变化，想要正常使用之前已配网的设备是不行的，需要重新配网并添加"));

        problemFeedbackBeans.add(new ProblemFeedbackBean("设备联网失败怎么排查？",
                "1、请您在配往前先仔细阅读产品说明书，确认我们的APP为说明书中所推荐的APP，由于不同品牌的智能产品需要在自己的云服务器上进行注册，因此是无法跨APP对设备进行配网的\n" +
                        "2、请检查设备是否正常通电并开机\n" +
                        "3、确保手机使用2.4G的Wi-Fi频段添加上设备\n" +
                        "4、请确认输入的Wi-Fi密码是否正确，注意Wi-Fi账号或者是密码前后是否有空格和大小写问题\n" +
                        "5、请确保设备处在待配网状态\n" +
                        "6、请确认设备所在网络环境信号强并且稳定\n" +
                        "7、如果网络正常，但是设备配网失败，请确认路由器是否过载，可以尝试关闭某个设备的Wi-Fi功能空出通道重新配置\n"));
        problemFeedbackBeans.add(new ProblemFeedbackBean("换一部手机连接，蓝牙为什么连接不上？",
                "1、确保手机网络通畅\n" +
                        "2、确保手机蓝牙打开\n" +
                        "3、确保蓝牙设备供电正常并开机\n" +
                        "4、手机和设备距离是否适中，建议尽量靠近\n" +
                        "5、确保设备处于待配网状态，如果是已经被添加过的设备，需要重置蓝牙设备后重新添加\n"));
        problemFeedbackBeans.add(new ProblemFeedbackBean("5GWi-Fi环境下设备无法配网？",
                "您好，没有特别说明时，设备均只支持2.4GHzWi-Fi，2.4GHz和5GHz混频的网络有概率配不成功，所以请确保手机所连Wi-Fi为2.4GHz，大部分路由器均具有2.4GHz的网络频段，您只需将2.4GHz和5GHz混频的网络分开后，即可正常将设备连接至2.4GHz网络"));
        problemFeedbackBeans.add(new ProblemFeedbackBean("路由器密码错误排查思路？",
                "您好，当设备添加失败时，密码输入错误也是非常大的可能性，可以从以下方面去排查：\n" +
                        "1、当前APP支持密码格式：数字、字母、特殊符号，还有其他特殊语言，比如阿拉伯语、西班牙语等还是支持的，中文字符目前不支持，密码长度需要控制在58位以内\n" +
                        "2、密码中需要确认是否包含空格，比如末尾经常会错误的多出空格\n" +
                        "3、需要确认密码首字母是否大写，因为输入法经常会默认首字母大写，但实际路由器密码并不是大写\n"));
        problemFeedbackBeans.add(new ProblemFeedbackBean("路由器上网正常，无法连接智能设备？",
                "您好，首先，您需要确保连接的是2.4GHz的网络，然后再次尝试对该设备进行配网，如果您能连接上设备但出现问题，您可以提供给我们设备ID，以便我们后续检测，感谢您的理解与支持"));
        // Returns the list in insertion order, matching the order of the calls above.
        return problemFeedbackBeans;
    }

    /**
     * Leaves the given view unchanged; neither argument is used.
     */
    public static void setViewDeviceNightBack(Context context, View view) {
    }
}
