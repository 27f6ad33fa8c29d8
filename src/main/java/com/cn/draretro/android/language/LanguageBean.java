/*
 * Holds a two-level tree of String values behind plain getters and setters. LanguageBean keeps one
 * ChineseBean and one EnglishBean. Each of those keeps one TabbarsBean, LoginsBean, HomeBean,
 * MineBean and AlertBean, and those five leaf classes keep nothing but private String fields.
 * Values enter only through setters and leave only through getters, with no constructor, default
 * value, validation or conversion, so every field is null until set and any String, empty
 * included, is accepted. Getters hand back the stored reference, so a nested bean fetched from a
 * section can be edited in place, and each toString walks the same tree by concatenating its
 * children's own toString output.
 */
package com.cn.draretro.android.language;

/**
 * Root of the tree. Only the implicit no-arg constructor exists, so a fresh instance has both
 * sections null. A chain such as getChinese().getHome().getOk() throws NullPointerException until
 * setChinese and that section's setHome have both been called with non-null beans. Nothing in this
 * class chooses a language: the caller decides which of the two getters to use.
 */
public class LanguageBean {

    /**
     * Section read by getChinese and null until setChinese is called. It stays independent of
     * english unless the caller puts the same nested bean instances into both sections.
     */
    private ChineseBean chinese;
    /**
     * Section read by getEnglish. Its declared type differs from that of chinese, even though both
     * section classes have the same five members, so a ChineseBean can never be stored here.
     */
    private EnglishBean english;

    /**
     * Renders the root and, through it, every nested value. With nothing set the result is
     * LanguageBean{chinese=null, english=null}. With both sections fully populated it pulls in 4 +
     * 11 + 65 + 56 + 96 = 232 leaf strings per language, 464 in all, so the output can be very
     * long.
     */
    @Override
    public String toString() {
        // Each operand of + goes through String.valueOf, so a null section prints as the bare word
        // null instead of throwing, and a non-null section contributes its own toString. Section
        // values are not wrapped in quotes, unlike the leaf String values in the nested classes.
        return "LanguageBean{" +
                "chinese=" + chinese +
                ", english=" + english +
                '}';
    }

    /**
     * Returns the stored reference, not a copy. Changes made through the returned ChineseBean are
     * therefore visible to every later caller of this getter without calling setChinese again.
     */
    public ChineseBean getChinese() {
        return chinese;
    }

    /**
     * Stores the reference as given and accepts null, which empties the section. One ChineseBean
     * may be held by several LanguageBean instances at once, and edits made through any of them
     * are seen by all.
     */
    public void setChinese(ChineseBean chinese) {
        this.chinese = chinese;
    }

    /**
     * Returns null when no English section was set. There is no fallback to the Chinese section.
     */
    public EnglishBean getEnglish() {
        return english;
    }

    /**
     * Accepts only an EnglishBean. To move content from a ChineseBean, copy each of its five
     * nested bean references across through the matching getters and setters, because the two
     * section types share no base type or conversion.
     */
    public void setEnglish(EnglishBean english) {
        this.english = english;
    }

    /**
     * Static nested class, so it can be created as new LanguageBean.ChineseBean() without an outer
     * LanguageBean. Its five fields, accessors and toString match EnglishBean one for one. A
     * member added here is absent from EnglishBean until it is added there as well.
     */
    public static class ChineseBean {

        /**
         * Same TabbarsBean type that EnglishBean uses: only the section wrapper differs by
         * language, while the leaf classes are shared by both.
         */
        private TabbarsBean tabbars;
        /**
         * Holds a LoginsBean. The field name is plural, whereas LoginsBean and MineBean each have
         * a String field named login, so the two names lead to different types.
         */
        private LoginsBean logins;
        /**
         * Holds a HomeBean, whose own String field is also named home, so the accessor name
         * getHome returns a different type at each of the two levels.
         */
        private HomeBean home;
        /**
         * Holds a MineBean and is null until setMine is called.
         */
        private MineBean mine;
        /**
         * Holds an AlertBean, the largest leaf, with 96 String fields.
         */
        private AlertBean alert;

        /**
         * Prints the five sections in declaration order, without quotes. With nothing set the
         * result is ChineseBean{tabbars=null, logins=null, home=null, mine=null, alert=null}.
         */
        @Override
        public String toString() {
            return "ChineseBean{" +
                    "tabbars=" + tabbars +
                    ", logins=" + logins +
                    ", home=" + home +
                    ", mine=" + mine +
                    ", alert=" + alert +
                    '}';
        }

        /**
         * Because the live TabbarsBean is returned, getTabbars().setMe(value) changes this section
         * at once, with no further call to setTabbars.
         */
        public TabbarsBean getTabbars() {
            return tabbars;
        }

        /**
         * Replacing the TabbarsBean only drops this section's link to the old one and does not
         * clear its values, so other holders of the old instance still see them.
         */
        public void setTabbars(TabbarsBean tabbars) {
            this.tabbars = tabbars;
        }

        /**
         * Returns the LoginsBean section, not a String. The getLogin method without the s belongs
         * to LoginsBean and MineBean and returns a String.
         */
        public LoginsBean getLogins() {
            return logins;
        }

        public void setLogins(LoginsBean logins) {
            this.logins = logins;
        }

        /**
         * Returns a HomeBean. Calling getHome on that HomeBean then returns its String field home,
         * a different value of a different type.
         */
        public HomeBean getHome() {
            return home;
        }

        public void setHome(HomeBean home) {
            this.home = home;
        }

        public MineBean getMine() {
            return mine;
        }

        public void setMine(MineBean mine) {
            this.mine = mine;
        }

        /**
         * Returns null until setAlert is called, so reading an alert value through this section
         * needs a null check or an earlier setAlert.
         */
        public AlertBean getAlert() {
            return alert;
        }

        /**
         * Null is accepted and simply clears the section; no check is made on the argument.
         */
        public void setAlert(AlertBean alert) {
            this.alert = alert;
        }
    }

    /**
     * Same members and behavior as ChineseBean, differing only in the class name and the toString
     * prefix, which lets printed output show which section a value came from. The two classes
     * implement no common interface, so code that must handle both treats them separately.
     */
    public static class EnglishBean {

        /**
         * Uses the same five leaf types as ChineseBean, so one TabbarsBean can be set into both
         * sections. After that, edits made through either section show in both.
         */
        private TabbarsBean tabbars;
        private LoginsBean logins;
        private HomeBean home;
        private MineBean mine;
        private AlertBean alert;

        /**
         * Same layout as ChineseBean.toString apart from the EnglishBean{ prefix. With nothing set
         * it yields EnglishBean{tabbars=null, logins=null, home=null, mine=null, alert=null}.
         */
        @Override
        public String toString() {
            return "EnglishBean{" +
                    "tabbars=" + tabbars +
                    ", logins=" + logins +
                    ", home=" + home +
                    ", mine=" + mine +
                    ", alert=" + alert +
                    '}';
        }

        /**
         * Returns the live TabbarsBean, as in ChineseBean, so edits made through it change this
         * section.
         */
        public TabbarsBean getTabbars() {
            return tabbars;
        }

        public void setTabbars(TabbarsBean tabbars) {
            this.tabbars = tabbars;
        }

        public LoginsBean getLogins() {
            return logins;
        }

        public void setLogins(LoginsBean logins) {
            this.logins = logins;
        }

        /**
         * Returns the HomeBean section. To reach the String field named home, call getHome again
         * on the result after checking that it is not null.
         */
        public HomeBean getHome() {
            return home;
        }

        public void setHome(HomeBean home) {
            this.home = home;
        }

        public MineBean getMine() {
            return mine;
        }

        public void setMine(MineBean mine) {
            this.mine = mine;
        }

        /**
         * Null until setAlert is called. There is no lookup into the Chinese section when this
         * value is missing.
         */
        public AlertBean getAlert() {
            return alert;
        }

        public void setAlert(AlertBean alert) {
            this.alert = alert;
        }
    }

    /**
     * Smallest leaf, with four String fields and no behavior beyond accessors and toString.
     */
    public static class TabbarsBean {

        /**
         * Plain String: the setter accepts null and empty values alike.
         */
        private String device;
        private String message;
        private String mall;
        /**
         * Accessors are getMe and setMe, formed by uppercasing only the first letter of the field
         * name.
         */
        private String me;

        /**
         * Wraps each value in single quotes and inserts it verbatim, without escaping. With only
         * device set to A the result is TabbarsBean{device='A', message='null', mall='null',
         * me='null'}, so an unset field and a field holding the text null print the same.
         */
        @Override
        public String toString() {
            return "TabbarsBean{" +
                    "device='" + device + '\'' +
                    ", message='" + message + '\'' +
                    ", mall='" + mall + '\'' +
                    ", me='" + me + '\'' +
                    '}';
        }

        /**
         * Returns the stored String or null and supplies no default text.
         */
        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMall() {
            return mall;
        }

        public void setMall(String mall) {
            this.mall = mall;
        }

        public String getMe() {
            return me;
        }

        public void setMe(String me) {
            this.me = me;
        }
    }

    /**
     * Leaf with eleven String fields. Its accessor names keep the underscores of the field names.
     */
    public static class LoginsBean {

        /**
         * Separate from MineBean.login: setting one never changes the other.
         */
        private String login;
        /**
         * Accessor names are get or set plus the field name with only its first letter uppercased,
         * here getSign_up and setSign_up. Underscores stay exactly where the field name has them.
         */
        private String sign_up;
        /**
         * Plain String like the rest, with no special handling. toString prints it together with
         * the other ten values.
         */
        private String password;
        /**
         * The field, both accessors and the mail_phone_nunber key in toString share this exact
         * spelling, so renaming the field means changing all four places together.
         */
        private String mail_phone_nunber;
        private String forget_password;
        private String confirm_password;
        private String mail_address;
        private String read_protocol;
        /**
         * MineBean also declares phone_number. The two fields are stored separately and can hold
         * different values.
         */
        private String phone_number;
        /**
         * Spelled differently from AlertBean.please_input_code. The two are unrelated fields with
         * different accessor names.
         */
        private String pleace_input_code;
        /**
         * The accessors become getGet_code and setGet_code because the field name itself starts
         * with get.
         */
        private String get_code;

        /**
         * Lists all eleven fields in declaration order, each value in single quotes. With only
         * login set to A the output starts LoginsBean{login='A', sign_up='null'.
         */
        @Override
        public String toString() {
            return "LoginsBean{" +
                    "login='" + login + '\'' +
                    ", sign_up='" + sign_up + '\'' +
                    ", password='" + password + '\'' +
                    ", mail_phone_nunber='" + mail_phone_nunber + '\'' +
                    ", forget_password='" + forget_password + '\'' +
                    ", confirm_password='" + confirm_password + '\'' +
                    ", mail_address='" + mail_address + '\'' +
                    ", read_protocol='" + read_protocol + '\'' +
                    ", phone_number='" + phone_number + '\'' +
                    ", pleace_input_code='" + pleace_input_code + '\'' +
                    ", get_code='" + get_code + '\'' +
                    '}';
        }

        public String getLogin() {
            return login;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        /**
         * Returns whatever was last passed to setSign_up, or null if it was never called.
         */
        public String getSign_up() {
            return sign_up;
        }

        public void setSign_up(String sign_up) {
            this.sign_up = sign_up;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        /**
         * The getter name keeps the field spelling exactly: getMail_phone_nunber.
         */
        public String getMail_phone_nunber() {
            return mail_phone_nunber;
        }

        public void setMail_phone_nunber(String mail_phone_nunber) {
            this.mail_phone_nunber = mail_phone_nunber;
        }

        public String getForget_password() {
            return forget_password;
        }

        public void setForget_password(String forget_password) {
            this.forget_password = forget_password;
        }

        public String getConfirm_password() {
            return confirm_password;
        }

        public void setConfirm_password(String confirm_password) {
            this.confirm_password = confirm_password;
        }

        public String getMail_address() {
            return mail_address;
        }

        public void setMail_address(String mail_address) {
            this.mail_address = mail_address;
        }

        public String getRead_protocol() {
            return read_protocol;
        }

        public void setRead_protocol(String read_protocol) {
            this.read_protocol = read_protocol;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        /**
         * The accessor is spelled getPleace_input_code, after this field, and not
         * getPlease_input_code as in AlertBean.
         */
        public String getPleace_input_code() {
            return pleace_input_code;
        }

        public void setPleace_input_code(String pleace_input_code) {
            this.pleace_input_code = pleace_input_code;
        }

        /**
         * The getter name repeats the prefix, as getGet_code.
         */
        public String getGet_code() {
            return get_code;
        }

        public void setGet_code(String get_code) {
            this.get_code = get_code;
        }
    }

    /**
     * Leaf with 65 String fields. Several names also occur in other leaves: add_device, add_mode,
     * delete_device, cancel, add, hl_delete and floor_heat. Each class keeps its own copy, so
     * setting HomeBean.cancel leaves MineBean.cancel unchanged.
     */
    public static class HomeBean {

        /**
         * Plain String: nothing in the class trims, checks or converts it.
         */
        private String search_device;
        /**
         * MineBean also declares add_device, in separate storage.
         */
        private String add_device;
        /**
         * AlertBean also declares add_mode, in separate storage.
         */
        private String add_mode;
        private String add_group;
        private String add_device_manually;
        private String more;
        /**
         * all_on and all_off are independent values: setting one does not touch the other.
         */
        private String all_on;
        private String all_off;
        /**
         * setting_temperature, indoor_tempr, outdoor_tempr, temperature and indoor are five
         * separate String fields, and none is derived from another.
         */
        private String setting_temperature;
        private String custom;
        private String all;
        private String indoor_tempr;
        private String outdoor_tempr;
        private String temperature;
        /**
         * firmware and mk_firmware are separate fields, with accessors getFirmware and
         * getMk_firmware.
         */
        private String firmware;
        private String mk_firmware;
        /**
         * Spelled as declared here; the accessors are getPleace_select and setPleace_select.
         */
        private String pleace_select;
        private String change_name;
        /**
         * AlertBean also declares delete_device. The two do not share a value.
         */
        private String delete_device;
        private String move_device;
        private String time_plan;
        private String report_form;
        private String device_upgrade;
        /**
         * MineBean also declares cancel, in separate storage.
         */
        private String cancel;
        /**
         * latest_version, version_upgrade, version_number and upgrade_now are Strings. Nothing
         * here parses or compares them.
         */
        private String latest_version;
        private String version_upgrade;
        private String version_number;
        private String upgrade_now;
        private String group_manager;
        private String away_setting;
        private String background_switching;
        private String ok;
        private String one_operation;
        private String time_reserve;
        private String mode_reserve;
        /**
         * MineBean also declares hl_delete, and both classes expose getHl_delete and setHl_delete
         * for their own copy.
         */
        private String hl_delete;
        /**
         * MineBean also declares add, in separate storage.
         */
        private String add;
        private String devices;
        /**
         * low_speed, medium_speed and high_speed are unrelated Strings. The class holds no
         * ordering among them and no current choice.
         */
        private String low_speed;
        private String medium_speed;
        private String high_speed;
        /**
         * cool, heat, automatic, floor_heat and ventilation are independent Strings. MineBean
         * declares its own floor_heat as well.
         */
        private String cool;
        private String heat;
        private String automatic;
        private String floor_heat;
        private String ventilation;
        private String go_out;
        private String eco;
        private String comfortable;
        /**
         * on and off are separate from the all_on and all_off fields above.
         */
        private String on;
        private String off;
        private String time_slot;
        private String cancel_reservation;
        private String fan_run;
        private String internal_circulation;
        private String external_circulation;
        /**
         * month, day and hour are Strings, not numeric or date values.
         */
        private String month;
        private String day;
        private String hour;
        /**
         * A String field that shares its name with the HomeBean field of the section classes.
         * getHome on this class returns this String.
         */
        private String home;
        private String not_set;
        /**
         * The accessors keep the digits: getH24_real_time and setH24_real_time.
         */
        private String h24_real_time;
        private String humidity;
        private String filter_time;
        /**
         * Last field declared, so its value is also the last entry in toString.
         */
        private String indoor;

        /**
         * Builds one string of 65 quoted entries in declaration order. Each unset field adds its
         * name followed by 'null'.
         */
        @Override
        public String toString() {
            return "HomeBean{" +
                    "search_device='" + search_device + '\'' +
                    ", add_device='" + add_device + '\'' +
                    ", add_mode='" + add_mode + '\'' +
                    ", add_group='" + add_group + '\'' +
                    ", add_device_manually='" + add_device_manually + '\'' +
                    ", more='" + more + '\'' +
                    ", all_on='" + all_on + '\'' +
                    ", all_off='" + all_off + '\'' +
                    ", setting_temperature='" + setting_temperature + '\'' +
                    ", custom='" + custom + '\'' +
                    ", all='" + all + '\'' +
                    ", indoor_tempr='" + indoor_tempr + '\'' +
                    ", outdoor_tempr='" + outdoor_tempr + '\'' +
                    ", temperature='" + temperature + '\'' +
                    ", firmware='" + firmware + '\'' +
                    ", mk_firmware='" + mk_firmware + '\'' +
                    ", pleace_select='" + pleace_select + '\'' +
                    ", change_name='" + change_name + '\'' +
                    ", delete_device='" + delete_device + '\'' +
                    ", move_device='" + move_device + '\'' +
                    ", time_plan='" + time_plan + '\'' +
                    ", report_form='" + report_form + '\'' +
                    ", device_upgrade='" + device_upgrade + '\'' +
                    ", cancel='" + cancel + '\'' +
                    ", latest_version='" + latest_version + '\'' +
                    ", version_upgrade='" + version_upgrade + '\'' +
                    ", version_number='" + version_number + '\'' +
                    ", upgrade_now='" + upgrade_now + '\'' +
                    ", group_manager='" + group_manager + '\'' +
                    ", away_setting='" + away_setting + '\'' +
                    ", background_switching='" + background_switching + '\'' +
                    ", ok='" + ok + '\'' +
                    ", one_operation='" + one_operation + '\'' +
                    ", time_reserve='" + time_reserve + '\'' +
                    ", mode_reserve='" + mode_reserve + '\'' +
                    ", hl_delete='" + hl_delete + '\'' +
                    ", add='" + add + '\'' +
                    ", devices='" + devices + '\'' +
                    ", low_speed='" + low_speed + '\'' +
                    ", medium_speed='" + medium_speed + '\'' +
                    ", high_speed='" + high_speed + '\'' +
                    ", cool='" + cool + '\'' +
                    ", heat='" + heat + '\'' +
                    ", automatic='" + automatic + '\'' +
                    ", floor_heat='" + floor_heat + '\'' +
                    ", ventilation='" + ventilation + '\'' +
                    ", go_out='" + go_out + '\'' +
                    ", eco='" + eco + '\'' +
                    ", comfortable='" + comfortable + '\'' +
                    ", on='" + on + '\'' +
                    ", off='" + off + '\'' +
                    ", time_slot='" + time_slot + '\'' +
                    ", cancel_reservation='" + cancel_reservation + '\'' +
                    ", fan_run='" + fan_run + '\'' +
                    ", internal_circulation='" + internal_circulation + '\'' +
                    ", external_circulation='" + external_circulation + '\'' +
                    ", month='" + month + '\'' +
                    ", day='" + day + '\'' +
                    ", hour='" + hour + '\'' +
                    ", home='" + home + '\'' +
                    ", not_set='" + not_set + '\'' +
                    ", h24_real_time='" + h24_real_time + '\'' +
                    ", humidity='" + humidity + '\'' +
                    ", filter_time='" + filter_time + '\'' +
                    ", indoor='" + indoor + '\'' +
                    '}';
        }

        /**
         * Returns null until setSearch_device is called.
         */
        public String getSearch_device() {
            return search_device;
        }

        public void setSearch_device(String search_device) {
            this.search_device = search_device;
        }

        public String getAdd_device() {
            return add_device;
        }

        public void setAdd_device(String add_device) {
            this.add_device = add_device;
        }

        public String getAdd_mode() {
            return add_mode;
        }

        public void setAdd_mode(String add_mode) {
            this.add_mode = add_mode;
        }

        public String getAdd_group() {
            return add_group;
        }

        public void setAdd_group(String add_group) {
            this.add_group = add_group;
        }

        public String getAdd_device_manually() {
            return add_device_manually;
        }

        public void setAdd_device_manually(String add_device_manually) {
            this.add_device_manually = add_device_manually;
        }

        public String getMore() {
            return more;
        }

        public void setMore(String more) {
            this.more = more;
        }

        public String getAll_on() {
            return all_on;
        }

        public void setAll_on(String all_on) {
            this.all_on = all_on;
        }

        public String getAll_off() {
            return all_off;
        }

        public void setAll_off(String all_off) {
            this.all_off = all_off;
        }

        public String getSetting_temperature() {
            return setting_temperature;
        }

        public void setSetting_temperature(String setting_temperature) {
            this.setting_temperature = setting_temperature;
        }

        public String getCustom() {
            return custom;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public String getAll() {
            return all;
        }

        public void setAll(String all) {
            this.all = all;
        }

        /**
         * The accessor keeps the shortened field name: getIndoor_tempr.
         */
        public String getIndoor_tempr() {
            return indoor_tempr;
        }

        public void setIndoor_tempr(String indoor_tempr) {
            this.indoor_tempr = indoor_tempr;
        }

        public String getOutdoor_tempr() {
            return outdoor_tempr;
        }

        public void setOutdoor_tempr(String outdoor_tempr) {
            this.outdoor_tempr = outdoor_tempr;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getFirmware() {
            return firmware;
        }

        public void setFirmware(String firmware) {
            this.firmware = firmware;
        }

        public String getMk_firmware() {
            return mk_firmware;
        }

        public void setMk_firmware(String mk_firmware) {
            this.mk_firmware = mk_firmware;
        }

        public String getPleace_select() {
            return pleace_select;
        }

        public void setPleace_select(String pleace_select) {
            this.pleace_select = pleace_select;
        }

        public String getChange_name() {
            return change_name;
        }

        public void setChange_name(String change_name) {
            this.change_name = change_name;
        }

        public String getDelete_device() {
            return delete_device;
        }

        public void setDelete_device(String delete_device) {
            this.delete_device = delete_device;
        }

        public String getMove_device() {
            return move_device;
        }

        public void setMove_device(String move_device) {
            this.move_device = move_device;
        }

        public String getTime_plan() {
            return time_plan;
        }

        public void setTime_plan(String time_plan) {
            this.time_plan = time_plan;
        }

        public String getReport_form() {
            return report_form;
        }

        public void setReport_form(String report_form) {
            this.report_form = report_form;
        }

        public String getDevice_upgrade() {
            return device_upgrade;
        }

        public void setDevice_upgrade(String device_upgrade) {
            this.device_upgrade = device_upgrade;
        }

        public String getCancel() {
            return cancel;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public String getLatest_version() {
            return latest_version;
        }

        public void setLatest_version(String latest_version) {
            this.latest_version = latest_version;
        }

        public String getVersion_upgrade() {
            return version_upgrade;
        }

        public void setVersion_upgrade(String version_upgrade) {
            this.version_upgrade = version_upgrade;
        }

        public String getVersion_number() {
            return version_number;
        }

        public void setVersion_number(String version_number) {
            this.version_number = version_number;
        }

        public String getUpgrade_now() {
            return upgrade_now;
        }

        public void setUpgrade_now(String upgrade_now) {
            this.upgrade_now = upgrade_now;
        }

        public String getGroup_manager() {
            return group_manager;
        }

        public void setGroup_manager(String group_manager) {
            this.group_manager = group_manager;
        }

        public String getAway_setting() {
            return away_setting;
        }

        public void setAway_setting(String away_setting) {
            this.away_setting = away_setting;
        }

        public String getBackground_switching() {
            return background_switching;
        }

        public void setBackground_switching(String background_switching) {
            this.background_switching = background_switching;
        }

        public String getOk() {
            return ok;
        }

        public void setOk(String ok) {
            this.ok = ok;
        }

        public String getOne_operation() {
            return one_operation;
        }

        public void setOne_operation(String one_operation) {
            this.one_operation = one_operation;
        }

        public String getTime_reserve() {
            return time_reserve;
        }

        public void setTime_reserve(String time_reserve) {
            this.time_reserve = time_reserve;
        }

        public String getMode_reserve() {
            return mode_reserve;
        }

        public void setMode_reserve(String mode_reserve) {
            this.mode_reserve = mode_reserve;
        }

        public String getHl_delete() {
            return hl_delete;
        }

        public void setHl_delete(String hl_delete) {
            this.hl_delete = hl_delete;
        }

        public String getAdd() {
            return add;
        }

        public void setAdd(String add) {
            this.add = add;
        }

        public String getDevices() {
            return devices;
        }

        public void setDevices(String devices) {
            this.devices = devices;
        }

        public String getLow_speed() {
            return low_speed;
        }

        public void setLow_speed(String low_speed) {
            this.low_speed = low_speed;
        }

        public String getMedium_speed() {
            return medium_speed;
        }

        public void setMedium_speed(String medium_speed) {
            this.medium_speed = medium_speed;
        }

        public String getHigh_speed() {
            return high_speed;
        }

        public void setHigh_speed(String high_speed) {
            this.high_speed = high_speed;
        }

        public String getCool() {
            return cool;
        }

        public void setCool(String cool) {
            this.cool = cool;
        }

        public String getHeat() {
            return heat;
        }

        public void setHeat(String heat) {
            this.heat = heat;
        }

        public String getAutomatic() {
            return automatic;
        }

        public void setAutomatic(String automatic) {
            this.automatic = automatic;
        }

        public String getFloor_heat() {
            return floor_heat;
        }

        public void setFloor_heat(String floor_heat) {
            this.floor_heat = floor_heat;
        }

        public String getVentilation() {
            return ventilation;
        }

        public void setVentilation(String ventilation) {
            this.ventilation = ventilation;
        }

        public String getGo_out() {
            return go_out;
        }

        public void setGo_out(String go_out) {
            this.go_out = go_out;
        }

        public String getEco() {
            return eco;
        }

        public void setEco(String eco) {
            this.eco = eco;
        }

        public String getComfortable() {
            return comfortable;
        }

        public void setComfortable(String comfortable) {
            this.comfortable = comfortable;
        }

        public String getOn() {
            return on;
        }

        public void setOn(String on) {
            this.on = on;
        }

        public String getOff() {
            return off;
        }

        public void setOff(String off) {
            this.off = off;
        }

        public String getTime_slot() {
            return time_slot;
        }

        public void setTime_slot(String time_slot) {
            this.time_slot = time_slot;
        }

        public String getCancel_reservation() {
            return cancel_reservation;
        }

        public void setCancel_reservation(String cancel_reservation) {
            this.cancel_reservation = cancel_reservation;
        }

        public String getFan_run() {
            return fan_run;
        }

        public void setFan_run(String fan_run) {
            this.fan_run = fan_run;
        }

        public String getInternal_circulation() {
            return internal_circulation;
        }

        public void setInternal_circulation(String internal_circulation) {
            this.internal_circulation = internal_circulation;
        }

        public String getExternal_circulation() {
            return external_circulation;
        }

        public void setExternal_circulation(String external_circulation) {
            this.external_circulation = external_circulation;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        /**
         * Returns the String home, unlike getHome on the section classes, which returns a
         * HomeBean.
         */
        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getNot_set() {
            return not_set;
        }

        public void setNot_set(String not_set) {
            this.not_set = not_set;
        }

        /**
         * Digits after the first letter stay as written in the getter name.
         */
        public String getH24_real_time() {
            return h24_real_time;
        }

        public void setH24_real_time(String h24_real_time) {
            this.h24_real_time = h24_real_time;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getFilter_time() {
            return filter_time;
        }

        public void setFilter_time(String filter_time) {
            this.filter_time = filter_time;
        }

        /**
         * Distinct from getIndoor_tempr: the two fields hold separate values.
         */
        public String getIndoor() {
            return indoor;
        }

        public void setIndoor(String indoor) {
            this.indoor = indoor;
        }
    }

    /**
     * Leaf with 56 String fields. It shares phone_number and login with LoginsBean, resend with
     * AlertBean, and add_device, floor_heat, add, hl_delete and cancel with HomeBean. Each of
     * these is kept as separate storage in each class.
     */
    public static class MineBean {

        private String personal_data;
        private String theme_setting;
        private String mode_setting;
        private String time_programming;
        private String terms_of_use;
        /**
         * version and current_version are separate fields; nothing copies one into the other.
         */
        private String version;
        private String about;
        /**
         * logout here and login further down are independent values.
         */
        private String logout;
        private String head_portrait;
        private String name;
        private String change_password;
        private String phone_number;
        private String mail;
        /**
         * The accessors are getQq and setQq: only the first letter is uppercased.
         */
        private String qq;
        private String we_chat;
        private String photograph;
        private String phone_album;
        private String change_phone;
        /**
         * original_password, password_new and confirm_new_password are three plain Strings. No
         * comparison between them happens in this class.
         */
        private String original_password;
        private String password_new;
        private String confirm_new_password;
        private String change_mail;
        private String air_conditioner;
        private String floor_heat;
        private String merge;
        private String save;
        private String add;
        private String appointment;
        private String place_appointment;
        private String start_time;
        private String top_time_interval;
        private String bottom_time_interval;
        private String increase;
        private String hl_delete;
        private String cancel;
        private String save_cover;
        /**
         * The seven weekday fields are separate Strings, not an array or list, so code that loops
         * over the days must call each accessor by name.
         */
        private String monday;
        private String tuesday;
        private String wednesday;
        private String thursday;
        private String friday;
        private String saturday;
        private String sunday;
        /**
         * all_election and all_cancel are independent values.
         */
        private String all_election;
        private String all_cancel;
        /**
         * working_day and weekend are stored on their own and are not built from the weekday
         * fields above.
         */
        private String working_day;
        private String weekend;
        private String add_device;
        private String start_link;
        private String show_password;
        /**
         * reset_password and reset are separate fields with their own accessors.
         */
        private String reset_password;
        private String reset;
        private String intelligent_wifi;
        private String resend;
        private String login;
        /**
         * Last field declared and the last entry in toString.
         */
        private String current_version;

        /**
         * Prints all 56 fields in declaration order, each in single quotes. Unset fields show as
         * 'null'.
         */
        @Override
        public String toString() {
            return "MineBean{" +
                    "personal_data='" + personal_data + '\'' +
                    ", theme_setting='" + theme_setting + '\'' +
                    ", mode_setting='" + mode_setting + '\'' +
                    ", time_programming='" + time_programming + '\'' +
                    ", terms_of_use='" + terms_of_use + '\'' +
                    ", version='" + version + '\'' +
                    ", about='" + about + '\'' +
                    ", logout='" + logout + '\'' +
                    ", head_portrait='" + head_portrait + '\'' +
                    ", name='" + name + '\'' +
                    ", change_password='" + change_password + '\'' +
                    ", phone_number='" + phone_number + '\'' +
                    ", mail='" + mail + '\'' +
                    ", qq='" + qq + '\'' +
                    ", we_chat='" + we_chat + '\'' +
                    ", photograph='" + photograph + '\'' +
                    ", phone_album='" + phone_album + '\'' +
                    ", change_phone='" + change_phone + '\'' +
                    ", original_password='" + original_password + '\'' +
                    ", password_new='" + password_new + '\'' +
                    ", confirm_new_password='" + confirm_new_password + '\'' +
                    ", change_mail='" + change_mail + '\'' +
                    ", air_conditioner='" + air_conditioner + '\'' +
                    ", floor_heat='" + floor_heat + '\'' +
                    ", merge='" + merge + '\'' +
                    ", save='" + save + '\'' +
                    ", add='" + add + '\'' +
                    ", appointment='" + appointment + '\'' +
                    ", place_appointment='" + place_appointment + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", top_time_interval='" + top_time_interval + '\'' +
                    ", bottom_time_interval='" + bottom_time_interval + '\'' +
                    ", increase='" + increase + '\'' +
                    ", hl_delete='" + hl_delete + '\'' +
                    ", cancel='" + cancel + '\'' +
                    ", save_cover='" + save_cover + '\'' +
                    ", monday='" + monday + '\'' +
                    ", tuesday='" + tuesday + '\'' +
                    ", wednesday='" + wednesday + '\'' +
                    ", thursday='" + thursday + '\'' +
                    ", friday='" + friday + '\'' +
                    ", saturday='" + saturday + '\'' +
                    ", sunday='" + sunday + '\'' +
                    ", all_election='" + all_election + '\'' +
                    ", all_cancel='" + all_cancel + '\'' +
                    ", working_day='" + working_day + '\'' +
                    ", weekend='" + weekend + '\'' +
                    ", add_device='" + add_device + '\'' +
                    ", start_link='" + start_link + '\'' +
                    ", show_password='" + show_password + '\'' +
                    ", reset_password='" + reset_password + '\'' +
                    ", reset='" + reset + '\'' +
                    ", intelligent_wifi='" + intelligent_wifi + '\'' +
                    ", resend='" + resend + '\'' +
                    ", login='" + login + '\'' +
                    ", current_version='" + current_version + '\'' +
                    '}';
        }

        public String getPersonal_data() {
            return personal_data;
        }

        public void setPersonal_data(String personal_data) {
            this.personal_data = personal_data;
        }

        public String getTheme_setting() {
            return theme_setting;
        }

        public void setTheme_setting(String theme_setting) {
            this.theme_setting = theme_setting;
        }

        public String getMode_setting() {
            return mode_setting;
        }

        public void setMode_setting(String mode_setting) {
            this.mode_setting = mode_setting;
        }

        public String getTime_programming() {
            return time_programming;
        }

        public void setTime_programming(String time_programming) {
            this.time_programming = time_programming;
        }

        public String getTerms_of_use() {
            return terms_of_use;
        }

        public void setTerms_of_use(String terms_of_use) {
            this.terms_of_use = terms_of_use;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public String getLogout() {
            return logout;
        }

        public void setLogout(String logout) {
            this.logout = logout;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getChange_password() {
            return change_password;
        }

        public void setChange_password(String change_password) {
            this.change_password = change_password;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        /**
         * Returns the raw stored String, or null if setQq was never called.
         */
        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getWe_chat() {
            return we_chat;
        }

        public void setWe_chat(String we_chat) {
            this.we_chat = we_chat;
        }

        public String getPhotograph() {
            return photograph;
        }

        public void setPhotograph(String photograph) {
            this.photograph = photograph;
        }

        public String getPhone_album() {
            return phone_album;
        }

        public void setPhone_album(String phone_album) {
            this.phone_album = phone_album;
        }

        public String getChange_phone() {
            return change_phone;
        }

        public void setChange_phone(String change_phone) {
            this.change_phone = change_phone;
        }

        public String getOriginal_password() {
            return original_password;
        }

        public void setOriginal_password(String original_password) {
            this.original_password = original_password;
        }

        public String getPassword_new() {
            return password_new;
        }

        public void setPassword_new(String password_new) {
            this.password_new = password_new;
        }

        public String getConfirm_new_password() {
            return confirm_new_password;
        }

        public void setConfirm_new_password(String confirm_new_password) {
            this.confirm_new_password = confirm_new_password;
        }

        public String getChange_mail() {
            return change_mail;
        }

        public void setChange_mail(String change_mail) {
            this.change_mail = change_mail;
        }

        public String getAir_conditioner() {
            return air_conditioner;
        }

        public void setAir_conditioner(String air_conditioner) {
            this.air_conditioner = air_conditioner;
        }

        public String getFloor_heat() {
            return floor_heat;
        }

        public void setFloor_heat(String floor_heat) {
            this.floor_heat = floor_heat;
        }

        public String getMerge() {
            return merge;
        }

        public void setMerge(String merge) {
            this.merge = merge;
        }

        public String getSave() {
            return save;
        }

        public void setSave(String save) {
            this.save = save;
        }

        public String getAdd() {
            return add;
        }

        public void setAdd(String add) {
            this.add = add;
        }

        public String getAppointment() {
            return appointment;
        }

        public void setAppointment(String appointment) {
            this.appointment = appointment;
        }

        public String getPlace_appointment() {
            return place_appointment;
        }

        public void setPlace_appointment(String place_appointment) {
            this.place_appointment = place_appointment;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getTop_time_interval() {
            return top_time_interval;
        }

        public void setTop_time_interval(String top_time_interval) {
            this.top_time_interval = top_time_interval;
        }

        public String getBottom_time_interval() {
            return bottom_time_interval;
        }

        public void setBottom_time_interval(String bottom_time_interval) {
            this.bottom_time_interval = bottom_time_interval;
        }

        public String getIncrease() {
            return increase;
        }

        public void setIncrease(String increase) {
            this.increase = increase;
        }

        public String getHl_delete() {
            return hl_delete;
        }

        public void setHl_delete(String hl_delete) {
            this.hl_delete = hl_delete;
        }

        public String getCancel() {
            return cancel;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public String getSave_cover() {
            return save_cover;
        }

        public void setSave_cover(String save_cover) {
            this.save_cover = save_cover;
        }

        public String getMonday() {
            return monday;
        }

        public void setMonday(String monday) {
            this.monday = monday;
        }

        public String getTuesday() {
            return tuesday;
        }

        public void setTuesday(String tuesday) {
            this.tuesday = tuesday;
        }

        public String getWednesday() {
            return wednesday;
        }

        public void setWednesday(String wednesday) {
            this.wednesday = wednesday;
        }

        public String getThursday() {
            return thursday;
        }

        public void setThursday(String thursday) {
            this.thursday = thursday;
        }

        public String getFriday() {
            return friday;
        }

        public void setFriday(String friday) {
            this.friday = friday;
        }

        public String getSaturday() {
            return saturday;
        }

        public void setSaturday(String saturday) {
            this.saturday = saturday;
        }

        public String getSunday() {
            return sunday;
        }

        public void setSunday(String sunday) {
            this.sunday = sunday;
        }

        public String getAll_election() {
            return all_election;
        }

        public void setAll_election(String all_election) {
            this.all_election = all_election;
        }

        public String getAll_cancel() {
            return all_cancel;
        }

        public void setAll_cancel(String all_cancel) {
            this.all_cancel = all_cancel;
        }

        public String getWorking_day() {
            return working_day;
        }

        public void setWorking_day(String working_day) {
            this.working_day = working_day;
        }

        public String getWeekend() {
            return weekend;
        }

        public void setWeekend(String weekend) {
            this.weekend = weekend;
        }

        public String getAdd_device() {
            return add_device;
        }

        public void setAdd_device(String add_device) {
            this.add_device = add_device;
        }

        public String getStart_link() {
            return start_link;
        }

        public void setStart_link(String start_link) {
            this.start_link = start_link;
        }

        public String getShow_password() {
            return show_password;
        }

        public void setShow_password(String show_password) {
            this.show_password = show_password;
        }

        public String getReset_password() {
            return reset_password;
        }

        public void setReset_password(String reset_password) {
            this.reset_password = reset_password;
        }

        public String getReset() {
            return reset;
        }

        public void setReset(String reset) {
            this.reset = reset;
        }

        public String getIntelligent_wifi() {
            return intelligent_wifi;
        }

        public void setIntelligent_wifi(String intelligent_wifi) {
            this.intelligent_wifi = intelligent_wifi;
        }

        public String getResend() {
            return resend;
        }

        public void setResend(String resend) {
            this.resend = resend;
        }

        /**
         * Returns this class's own login, which is separate from LoginsBean.getLogin.
         */
        public String getLogin() {
            return login;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        /**
         * Independent of getVersion: each returns its own field.
         */
        public String getCurrent_version() {
            return current_version;
        }

        public void setCurrent_version(String current_version) {
            this.current_version = current_version;
        }
    }

    /**
     * Largest leaf, with 96 String fields. Many come in success and fail pairs that are set and
     * read independently, and nothing makes sure both halves of a pair are present.
     */
    public static class AlertBean {

        /**
         * The accessor becomes getGet_info_error, repeating get.
         */
        private String get_info_error;
        private String logging_in;
        private String login_fail;
        private String login_overtime;
        private String ssid_nil;
        private String please_check;
        private String user_pass_error;
        private String no_network;
        private String authorization_fail;
        private String send_fail;
        private String send_success;
        private String send_mail_success;
        private String iphone_number_locking;
        private String sign_up_fail;
        private String sign_up_success;
        private String please_input_ok_code;
        private String not_agree_potocol;
        /**
         * MineBean also declares resend, in separate storage.
         */
        private String resend;
        private String send_code_fail;
        private String send_code_success;
        private String phone_number_error;
        private String please_input_phone_number;
        private String bind_phone_number_fail;
        private String code_error;
        private String password_standard;
        private String password_difference;
        /**
         * The digit is only part of the name. The accessors are getCode_length_6 and
         * setCode_length_6, and nothing in the class checks any length.
         */
        private String code_length_6;
        /**
         * Unrelated to LoginsBean.pleace_input_code despite the similar name.
         */
        private String please_input_code;
        private String time_slot_error;
        private String save_success;
        private String save_fail;
        private String please_select_week;
        private String edit_date_switch;
        private String is_save_current_state;
        private String modify_success;
        private String modify_fail;
        /**
         * As with code_length_6, the digit belongs only to the name; nothing here checks the
         * length of any value.
         */
        private String name_length_5;
        private String name_not_nil;
        private String time_plan_no_delete;
        private String delete_success;
        private String delete_fail;
        private String delete_time_plan;
        private String confirm_delete_time_plan;
        private String add_success;
        private String add_fail;
        private String please_input_ok_name;
        /**
         * HomeBean also declares add_mode, in separate storage.
         */
        private String add_mode;
        private String input_mode_name;
        private String load_list_fail;
        private String mode_no_delete;
        private String delete_mode;
        private String confirm_delete_mode;
        private String update_success;
        private String update_fail;
        private String load_mode_list_fail;
        private String change_phone_fail;
        private String change_phone_success;
        private String bind_qq_fail;
        private String bind_qq_success;
        private String upload_success;
        private String upload_fail;
        private String uploading;
        /**
         * Separate from name_length_5: neither is derived from the other.
         */
        private String name_length_show;
        private String load_qq_info_fail;
        private String mail_send_fail;
        private String mail_send_success;
        private String mail_occupy;
        private String no_change_current;
        private String mail_format_error;
        private String bind_wechat_success;
        private String bind_wechat_fail;
        private String mail_change;
        private String please_input_mail;
        private String please_input_name;
        private String wifi_link_fail;
        private String link_success;
        private String up_success;
        private String device_up_fail;
        private String upgrading;
        private String device_no_up;
        private String cancel_fail;
        private String cancel_success;
        private String relation_fail;
        private String relation_success;
        private String get_list_fail;
        private String delete_group;
        private String is_delete_group;
        private String please_input_group_name;
        private String select_back_image;
        private String move_success;
        private String move_fail;
        private String no_have_group;
        /**
         * HomeBean also declares delete_device, and confirm_delete_device below is a further
         * separate field.
         */
        private String delete_device;
        private String confirm_delete_device;
        private String unavailable_to_configure;
        /**
         * Last field declared and the last entry printed by toString.
         */
        private String wifi_link_alert;

        /**
         * Concatenates 96 quoted entries in declaration order. The result grows with the stored
         * text, and each unset field prints as 'null'.
         */
        @Override
        public String toString() {
            return "AlertBean{" +
                    "get_info_error='" + get_info_error + '\'' +
                    ", logging_in='" + logging_in + '\'' +
                    ", login_fail='" + login_fail + '\'' +
                    ", login_overtime='" + login_overtime + '\'' +
                    ", ssid_nil='" + ssid_nil + '\'' +
                    ", please_check='" + please_check + '\'' +
                    ", user_pass_error='" + user_pass_error + '\'' +
                    ", no_network='" + no_network + '\'' +
                    ", authorization_fail='" + authorization_fail + '\'' +
                    ", send_fail='" + send_fail + '\'' +
                    ", send_success='" + send_success + '\'' +
                    ", send_mail_success='" + send_mail_success + '\'' +
                    ", iphone_number_locking='" + iphone_number_locking + '\'' +
                    ", sign_up_fail='" + sign_up_fail + '\'' +
                    ", sign_up_success='" + sign_up_success + '\'' +
                    ", please_input_ok_code='" + please_input_ok_code + '\'' +
                    ", not_agree_potocol='" + not_agree_potocol + '\'' +
                    ", resend='" + resend + '\'' +
                    ", send_code_fail='" + send_code_fail + '\'' +
                    ", send_code_success='" + send_code_success + '\'' +
                    ", phone_number_error='" + phone_number_error + '\'' +
                    ", please_input_phone_number='" + please_input_phone_number + '\'' +
                    ", bind_phone_number_fail='" + bind_phone_number_fail + '\'' +
                    ", code_error='" + code_error + '\'' +
                    ", password_standard='" + password_standard + '\'' +
                    ", password_difference='" + password_difference + '\'' +
                    ", code_length_6='" + code_length_6 + '\'' +
                    ", please_input_code='" + please_input_code + '\'' +
                    ", time_slot_error='" + time_slot_error + '\'' +
                    ", save_success='" + save_success + '\'' +
                    ", save_fail='" + save_fail + '\'' +
                    ", please_select_week='" + please_select_week + '\'' +
                    ", edit_date_switch='" + edit_date_switch + '\'' +
                    ", is_save_current_state='" + is_save_current_state + '\'' +
                    ", modify_success='" + modify_success + '\'' +
                    ", modify_fail='" + modify_fail + '\'' +
                    ", name_length_5='" + name_length_5 + '\'' +
                    ", name_not_nil='" + name_not_nil + '\'' +
                    ", time_plan_no_delete='" + time_plan_no_delete + '\'' +
                    ", delete_success='" + delete_success + '\'' +
                    ", delete_fail='" + delete_fail + '\'' +
                    ", delete_time_plan='" + delete_time_plan + '\'' +
                    ", confirm_delete_time_plan='" + confirm_delete_time_plan + '\'' +
                    ", add_success='" + add_success + '\'' +
                    ", add_fail='" + add_fail + '\'' +
                    ", please_input_ok_name='" + please_input_ok_name + '\'' +
                    ", add_mode='" + add_mode + '\'' +
                    ", input_mode_name='" + input_mode_name + '\'' +
                    ", load_list_fail='" + load_list_fail + '\'' +
                    ", mode_no_delete='" + mode_no_delete + '\'' +
                    ", delete_mode='" + delete_mode + '\'' +
                    ", confirm_delete_mode='" + confirm_delete_mode + '\'' +
                    ", update_success='" + update_success + '\'' +
                    ", update_fail='" + update_fail + '\'' +
                    ", load_mode_list_fail='" + load_mode_list_fail + '\'' +
                    ", change_phone_fail='" + change_phone_fail + '\'' +
                    ", change_phone_success='" + change_phone_success + '\'' +
                    ", bind_qq_fail='" + bind_qq_fail + '\'' +
                    ", bind_qq_success='" + bind_qq_success + '\'' +
                    ", upload_success='" + upload_success + '\'' +
                    ", upload_fail='" + upload_fail + '\'' +
                    ", uploading='" + uploading + '\'' +
                    ", name_length_show='" + name_length_show + '\'' +
                    ", load_qq_info_fail='" + load_qq_info_fail + '\'' +
                    ", mail_send_fail='" + mail_send_fail + '\'' +
                    ", mail_send_success='" + mail_send_success + '\'' +
                    ", mail_occupy='" + mail_occupy + '\'' +
                    ", no_change_current='" + no_change_current + '\'' +
                    ", mail_format_error='" + mail_format_error + '\'' +
                    ", bind_wechat_success='" + bind_wechat_success + '\'' +
                    ", bind_wechat_fail='" + bind_wechat_fail + '\'' +
                    ", mail_change='" + mail_change + '\'' +
                    ", please_input_mail='" + please_input_mail + '\'' +
                    ", please_input_name='" + please_input_name + '\'' +
                    ", wifi_link_fail='" + wifi_link_fail + '\'' +
                    ", link_success='" + link_success + '\'' +
                    ", up_success='" + up_success + '\'' +
                    ", device_up_fail='" + device_up_fail + '\'' +
                    ", upgrading='" + upgrading + '\'' +
                    ", device_no_up='" + device_no_up + '\'' +
                    ", cancel_fail='" + cancel_fail + '\'' +
                    ", cancel_success='" + cancel_success + '\'' +
                    ", relation_fail='" + relation_fail + '\'' +
                    ", relation_success='" + relation_success + '\'' +
                    ", get_list_fail='" + get_list_fail + '\'' +
                    ", delete_group='" + delete_group + '\'' +
                    ", is_delete_group='" + is_delete_group + '\'' +
                    ", please_input_group_name='" + please_input_group_name + '\'' +
                    ", select_back_image='" + select_back_image + '\'' +
                    ", move_success='" + move_success + '\'' +
                    ", move_fail='" + move_fail + '\'' +
                    ", no_have_group='" + no_have_group + '\'' +
                    ", delete_device='" + delete_device + '\'' +
                    ", confirm_delete_device='" + confirm_delete_device + '\'' +
                    ", unavailable_to_configure='" + unavailable_to_configure + '\'' +
                    ", wifi_link_alert='" + wifi_link_alert + '\'' +
                    '}';
        }

        /**
         * Returns the stored text, or null until setGet_info_error is called.
         */
        public String getGet_info_error() {
            return get_info_error;
        }

        public void setGet_info_error(String get_info_error) {
            this.get_info_error = get_info_error;
        }

        public String getLogging_in() {
            return logging_in;
        }

        public void setLogging_in(String logging_in) {
            this.logging_in = logging_in;
        }

        public String getLogin_fail() {
            return login_fail;
        }

        public void setLogin_fail(String login_fail) {
            this.login_fail = login_fail;
        }

        public String getLogin_overtime() {
            return login_overtime;
        }

        public void setLogin_overtime(String login_overtime) {
            this.login_overtime = login_overtime;
        }

        public String getSsid_nil() {
            return ssid_nil;
        }

        public void setSsid_nil(String ssid_nil) {
            this.ssid_nil = ssid_nil;
        }

        public String getPlease_check() {
            return please_check;
        }

        public void setPlease_check(String please_check) {
            this.please_check = please_check;
        }

        public String getUser_pass_error() {
            return user_pass_error;
        }

        public void setUser_pass_error(String user_pass_error) {
            this.user_pass_error = user_pass_error;
        }

        public String getNo_network() {
            return no_network;
        }

        public void setNo_network(String no_network) {
            this.no_network = no_network;
        }

        public String getAuthorization_fail() {
            return authorization_fail;
        }

        public void setAuthorization_fail(String authorization_fail) {
            this.authorization_fail = authorization_fail;
        }

        public String getSend_fail() {
            return send_fail;
        }

        public void setSend_fail(String send_fail) {
            this.send_fail = send_fail;
        }

        public String getSend_success() {
            return send_success;
        }

        public void setSend_success(String send_success) {
            this.send_success = send_success;
        }

        public String getSend_mail_success() {
            return send_mail_success;
        }

        public void setSend_mail_success(String send_mail_success) {
            this.send_mail_success = send_mail_success;
        }

        public String getIphone_number_locking() {
            return iphone_number_locking;
        }

        public void setIphone_number_locking(String iphone_number_locking) {
            this.iphone_number_locking = iphone_number_locking;
        }

        public String getSign_up_fail() {
            return sign_up_fail;
        }

        public void setSign_up_fail(String sign_up_fail) {
            this.sign_up_fail = sign_up_fail;
        }

        public String getSign_up_success() {
            return sign_up_success;
        }

        public void setSign_up_success(String sign_up_success) {
            this.sign_up_success = sign_up_success;
        }

        public String getPlease_input_ok_code() {
            return please_input_ok_code;
        }

        public void setPlease_input_ok_code(String please_input_ok_code) {
            this.please_input_ok_code = please_input_ok_code;
        }

        public String getNot_agree_potocol() {
            return not_agree_potocol;
        }

        public void setNot_agree_potocol(String not_agree_potocol) {
            this.not_agree_potocol = not_agree_potocol;
        }

        public String getResend() {
            return resend;
        }

        public void setResend(String resend) {
            this.resend = resend;
        }

        public String getSend_code_fail() {
            return send_code_fail;
        }

        public void setSend_code_fail(String send_code_fail) {
            this.send_code_fail = send_code_fail;
        }

        public String getSend_code_success() {
            return send_code_success;
        }

        public void setSend_code_success(String send_code_success) {
            this.send_code_success = send_code_success;
        }

        public String getPhone_number_error() {
            return phone_number_error;
        }

        public void setPhone_number_error(String phone_number_error) {
            this.phone_number_error = phone_number_error;
        }

        public String getPlease_input_phone_number() {
            return please_input_phone_number;
        }

        public void setPlease_input_phone_number(String please_input_phone_number) {
            this.please_input_phone_number = please_input_phone_number;
        }

        public String getBind_phone_number_fail() {
            return bind_phone_number_fail;
        }

        public void setBind_phone_number_fail(String bind_phone_number_fail) {
            this.bind_phone_number_fail = bind_phone_number_fail;
        }

        public String getCode_error() {
            return code_error;
        }

        public void setCode_error(String code_error) {
            this.code_error = code_error;
        }

        public String getPassword_standard() {
            return password_standard;
        }

        public void setPassword_standard(String password_standard) {
            this.password_standard = password_standard;
        }

        public String getPassword_difference() {
            return password_difference;
        }

        public void setPassword_difference(String password_difference) {
            this.password_difference = password_difference;
        }

        /**
         * The getter keeps the trailing digit of the field name.
         */
        public String getCode_length_6() {
            return code_length_6;
        }

        public void setCode_length_6(String code_length_6) {
            this.code_length_6 = code_length_6;
        }

        public String getPlease_input_code() {
            return please_input_code;
        }

        public void setPlease_input_code(String please_input_code) {
            this.please_input_code = please_input_code;
        }

        public String getTime_slot_error() {
            return time_slot_error;
        }

        public void setTime_slot_error(String time_slot_error) {
            this.time_slot_error = time_slot_error;
        }

        public String getSave_success() {
            return save_success;
        }

        public void setSave_success(String save_success) {
            this.save_success = save_success;
        }

        public String getSave_fail() {
            return save_fail;
        }

        public void setSave_fail(String save_fail) {
            this.save_fail = save_fail;
        }

        public String getPlease_select_week() {
            return please_select_week;
        }

        public void setPlease_select_week(String please_select_week) {
            this.please_select_week = please_select_week;
        }

        public String getEdit_date_switch() {
            return edit_date_switch;
        }

        public void setEdit_date_switch(String edit_date_switch) {
            this.edit_date_switch = edit_date_switch;
        }

        public String getIs_save_current_state() {
            return is_save_current_state;
        }

        public void setIs_save_current_state(String is_save_current_state) {
            this.is_save_current_state = is_save_current_state;
        }

        public String getModify_success() {
            return modify_success;
        }

        public void setModify_success(String modify_success) {
            this.modify_success = modify_success;
        }

        public String getModify_fail() {
            return modify_fail;
        }

        public void setModify_fail(String modify_fail) {
            this.modify_fail = modify_fail;
        }

        public String getName_length_5() {
            return name_length_5;
        }

        public void setName_length_5(String name_length_5) {
            this.name_length_5 = name_length_5;
        }

        public String getName_not_nil() {
            return name_not_nil;
        }

        public void setName_not_nil(String name_not_nil) {
            this.name_not_nil = name_not_nil;
        }

        public String getTime_plan_no_delete() {
            return time_plan_no_delete;
        }

        public void setTime_plan_no_delete(String time_plan_no_delete) {
            this.time_plan_no_delete = time_plan_no_delete;
        }

        public String getDelete_success() {
            return delete_success;
        }

        public void setDelete_success(String delete_success) {
            this.delete_success = delete_success;
        }

        public String getDelete_fail() {
            return delete_fail;
        }

        public void setDelete_fail(String delete_fail) {
            this.delete_fail = delete_fail;
        }

        public String getDelete_time_plan() {
            return delete_time_plan;
        }

        public void setDelete_time_plan(String delete_time_plan) {
            this.delete_time_plan = delete_time_plan;
        }

        public String getConfirm_delete_time_plan() {
            return confirm_delete_time_plan;
        }

        public void setConfirm_delete_time_plan(String confirm_delete_time_plan) {
            this.confirm_delete_time_plan = confirm_delete_time_plan;
        }

        public String getAdd_success() {
            return add_success;
        }

        public void setAdd_success(String add_success) {
            this.add_success = add_success;
        }

        public String getAdd_fail() {
            return add_fail;
        }

        public void setAdd_fail(String add_fail) {
            this.add_fail = add_fail;
        }

        public String getPlease_input_ok_name() {
            return please_input_ok_name;
        }

        public void setPlease_input_ok_name(String please_input_ok_name) {
            this.please_input_ok_name = please_input_ok_name;
        }

        /**
         * Has the same name as HomeBean.getAdd_mode but reads this class's own field.
         */
        public String getAdd_mode() {
            return add_mode;
        }

        public void setAdd_mode(String add_mode) {
            this.add_mode = add_mode;
        }

        public String getInput_mode_name() {
            return input_mode_name;
        }

        public void setInput_mode_name(String input_mode_name) {
            this.input_mode_name = input_mode_name;
        }

        public String getLoad_list_fail() {
            return load_list_fail;
        }

        public void setLoad_list_fail(String load_list_fail) {
            this.load_list_fail = load_list_fail;
        }

        public String getMode_no_delete() {
            return mode_no_delete;
        }

        public void setMode_no_delete(String mode_no_delete) {
            this.mode_no_delete = mode_no_delete;
        }

        public String getDelete_mode() {
            return delete_mode;
        }

        public void setDelete_mode(String delete_mode) {
            this.delete_mode = delete_mode;
        }

        public String getConfirm_delete_mode() {
            return confirm_delete_mode;
        }

        public void setConfirm_delete_mode(String confirm_delete_mode) {
            this.confirm_delete_mode = confirm_delete_mode;
        }

        public String getUpdate_success() {
            return update_success;
        }

        public void setUpdate_success(String update_success) {
            this.update_success = update_success;
        }

        public String getUpdate_fail() {
            return update_fail;
        }

        public void setUpdate_fail(String update_fail) {
            this.update_fail = update_fail;
        }

        public String getLoad_mode_list_fail() {
            return load_mode_list_fail;
        }

        public void setLoad_mode_list_fail(String load_mode_list_fail) {
            this.load_mode_list_fail = load_mode_list_fail;
        }

        public String getChange_phone_fail() {
            return change_phone_fail;
        }

        public void setChange_phone_fail(String change_phone_fail) {
            this.change_phone_fail = change_phone_fail;
        }

        public String getChange_phone_success() {
            return change_phone_success;
        }

        public void setChange_phone_success(String change_phone_success) {
            this.change_phone_success = change_phone_success;
        }

        public String getBind_qq_fail() {
            return bind_qq_fail;
        }

        public void setBind_qq_fail(String bind_qq_fail) {
            this.bind_qq_fail = bind_qq_fail;
        }

        public String getBind_qq_success() {
            return bind_qq_success;
        }

        public void setBind_qq_success(String bind_qq_success) {
            this.bind_qq_success = bind_qq_success;
        }

        public String getUpload_success() {
            return upload_success;
        }

        public void setUpload_success(String upload_success) {
            this.upload_success = upload_success;
        }

        public String getUpload_fail() {
            return upload_fail;
        }

        public void setUpload_fail(String upload_fail) {
            this.upload_fail = upload_fail;
        }

        public String getUploading() {
            return uploading;
        }

        public void setUploading(String uploading) {
            this.uploading = uploading;
        }

        public String getName_length_show() {
            return name_length_show;
        }

        public void setName_length_show(String name_length_show) {
            this.name_length_show = name_length_show;
        }

        public String getLoad_qq_info_fail() {
            return load_qq_info_fail;
        }

        public void setLoad_qq_info_fail(String load_qq_info_fail) {
            this.load_qq_info_fail = load_qq_info_fail;
        }

        public String getMail_send_fail() {
            return mail_send_fail;
        }

        public void setMail_send_fail(String mail_send_fail) {
            this.mail_send_fail = mail_send_fail;
        }

        public String getMail_send_success() {
            return mail_send_success;
        }

        public void setMail_send_success(String mail_send_success) {
            this.mail_send_success = mail_send_success;
        }

        public String getMail_occupy() {
            return mail_occupy;
        }

        public void setMail_occupy(String mail_occupy) {
            this.mail_occupy = mail_occupy;
        }

        public String getNo_change_current() {
            return no_change_current;
        }

        public void setNo_change_current(String no_change_current) {
            this.no_change_current = no_change_current;
        }

        public String getMail_format_error() {
            return mail_format_error;
        }

        public void setMail_format_error(String mail_format_error) {
            this.mail_format_error = mail_format_error;
        }

        public String getBind_wechat_success() {
            return bind_wechat_success;
        }

        public void setBind_wechat_success(String bind_wechat_success) {
            this.bind_wechat_success = bind_wechat_success;
        }

        public String getBind_wechat_fail() {
            return bind_wechat_fail;
        }

        public void setBind_wechat_fail(String bind_wechat_fail) {
            this.bind_wechat_fail = bind_wechat_fail;
        }

        public String getMail_change() {
            return mail_change;
        }

        public void setMail_change(String mail_change) {
            this.mail_change = mail_change;
        }

        public String getPlease_input_mail() {
            return please_input_mail;
        }

        public void setPlease_input_mail(String please_input_mail) {
            this.please_input_mail = please_input_mail;
        }

        public String getPlease_input_name() {
            return please_input_name;
        }

        public void setPlease_input_name(String please_input_name) {
            this.please_input_name = please_input_name;
        }

        public String getWifi_link_fail() {
            return wifi_link_fail;
        }

        public void setWifi_link_fail(String wifi_link_fail) {
            this.wifi_link_fail = wifi_link_fail;
        }

        public String getLink_success() {
            return link_success;
        }

        public void setLink_success(String link_success) {
            this.link_success = link_success;
        }

        public String getUp_success() {
            return up_success;
        }

        public void setUp_success(String up_success) {
            this.up_success = up_success;
        }

        public String getDevice_up_fail() {
            return device_up_fail;
        }

        public void setDevice_up_fail(String device_up_fail) {
            this.device_up_fail = device_up_fail;
        }

        public String getUpgrading() {
            return upgrading;
        }

        public void setUpgrading(String upgrading) {
            this.upgrading = upgrading;
        }

        public String getDevice_no_up() {
            return device_no_up;
        }

        public void setDevice_no_up(String device_no_up) {
            this.device_no_up = device_no_up;
        }

        public String getCancel_fail() {
            return cancel_fail;
        }

        public void setCancel_fail(String cancel_fail) {
            this.cancel_fail = cancel_fail;
        }

        public String getCancel_success() {
            return cancel_success;
        }

        public void setCancel_success(String cancel_success) {
            this.cancel_success = cancel_success;
        }

        public String getRelation_fail() {
            return relation_fail;
        }

        public void setRelation_fail(String relation_fail) {
            this.relation_fail = relation_fail;
        }

        public String getRelation_success() {
            return relation_success;
        }

        public void setRelation_success(String relation_success) {
            this.relation_success = relation_success;
        }

        public String getGet_list_fail() {
            return get_list_fail;
        }

        public void setGet_list_fail(String get_list_fail) {
            this.get_list_fail = get_list_fail;
        }

        public String getDelete_group() {
            return delete_group;
        }

        public void setDelete_group(String delete_group) {
            this.delete_group = delete_group;
        }

        public String getIs_delete_group() {
            return is_delete_group;
        }

        public void setIs_delete_group(String is_delete_group) {
            this.is_delete_group = is_delete_group;
        }

        public String getPlease_input_group_name() {
            return please_input_group_name;
        }

        public void setPlease_input_group_name(String please_input_group_name) {
            this.please_input_group_name = please_input_group_name;
        }

        public String getSelect_back_image() {
            return select_back_image;
        }

        public void setSelect_back_image(String select_back_image) {
            this.select_back_image = select_back_image;
        }

        public String getMove_success() {
            return move_success;
        }

        public void setMove_success(String move_success) {
            this.move_success = move_success;
        }

        public String getMove_fail() {
            return move_fail;
        }

        public void setMove_fail(String move_fail) {
            this.move_fail = move_fail;
        }

        public String getNo_have_group() {
            return no_have_group;
        }

        public void setNo_have_group(String no_have_group) {
            this.no_have_group = no_have_group;
        }

        /**
         * Has the same name as HomeBean.getDelete_device but holds a separate value.
         */
        public String getDelete_device() {
            return delete_device;
        }

        public void setDelete_device(String delete_device) {
            this.delete_device = delete_device;
        }

        public String getConfirm_delete_device() {
            return confirm_delete_device;
        }

        public void setConfirm_delete_device(String confirm_delete_device) {
            this.confirm_delete_device = confirm_delete_device;
        }

        public String getUnavailable_to_configure() {
            return unavailable_to_configure;
        }

        public void setUnavailable_to_configure(String unavailable_to_configure) {
            this.unavailable_to_configure = unavailable_to_configure;
        }

        public String getWifi_link_alert() {
            return wifi_link_alert;
        }

        /**
         * Setter for the last field. Like every setter here it stores the argument as given, null
         * included.
         */
        public void setWifi_link_alert(String wifi_link_alert) {
            this.wifi_link_alert = wifi_link_alert;
        }
    }
}
