/*
 * Wraps each device-cloud endpoint in one static method that builds a ViseHttp request and
 * attaches the Authorization value read from UserNetworkRequest when that method is called, so a
 * renewed token applies to every later request. Every method hands its outcome to the shared
 * callback() adapter, which logs under a short label, passes the raw body on success and turns
 * failures into a code and message for RequestNetworkReturn. Bodies come from a HashMap serialized
 * by GsonUtil, from a JSON string built by the caller, or, for pattern operations, from a fastjson
 * JSONObject. The file upload adds a UCallback of its own beside the adapter.
 */
package com.cn.draretro.android.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.device.bean.UpdateItemsResp;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.callback.UCallback;
import com.vise.xsnow.http.request.GetRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Device side of the cloud API: house, devices, groups, patterns, time plans, shares, feedback.
 * Reads are GET with query parameters, changes are POST with a JSON body; every call carries the
 * stored Authorization header.
 */
public class DeviceNetworkRequest {

    // 首页设备多选模式
    public static boolean bltype;
    // 多选模式下暂停刷新列表
    public static boolean blSelltype;

    /**
     * Hands the body to the caller. On 401 the login is renewed as UserNetworkRequest does; every
     * failure passes on the server's {code, message} when the error body holds them.
     */
    private static ACallback<String> callback(String name, RequestNetworkReturn<String> request) {
        // A fresh adapter is made for every request, holding only its label and caller, so
        // concurrent requests share no state here.
        return new ACallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The body is passed on unparsed; checking its code field is left to the caller,
                // as CancellationAccountActivity does with 200.
                request.onSuccessResult(data);
                ViseLog.e(name + "：" + data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ViseLog.e(name + " errCode：" + errCode + "，errMsg：" + errMsg);
                // The token renewal is started here, but this callback does not resend the
                // request; the caller still gets onFailError below with the 401 failure.
                if (errCode == 401) {
                    UserNetworkRequest.getOauthToken();
                }
                JSONObject object = null;
                // errMsg is often plain text; then parsing throws, the exception is swallowed and
                // object stays null, which sends the raw values on below.
                try {
                    object = JSON.parseObject(errMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both keys are needed: an error body of {"code":4001,"message":"x"} reaches the
                // caller as (4001, "x"), while one holding only a message falls back to the
                // transport errCode and the whole errMsg text.
                if (object != null && object.containsKey("code") && object.containsKey("message")) {
                    request.onFailError(object.getIntValue("code"), object.getString("message"));
                } else {
                    request.onFailError(errCode, errMsg);
                }
            }
        };
    }

    // ---------------- 房屋 ----------------

    // device/v1/house/find 获取房屋
    public static void loadRequestHouse(RequestNetworkReturn<String> request) {
        // A plain GET with no parameters; the caller parses the house data from the body.
        ViseHttp.GET("device/v1/house/find")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .request(callback("获取房屋", request));
    }

    // device/v1/house/update 修改房屋名称
    public static void loadRequestHouseUpdate(String houseName, RequestNetworkReturn<String> request) {
        // The body is a single-key JSON object, {"house_name": houseName}.
        Map<String, Object> params = new HashMap<>();
        params.put("house_name", houseName);
        ViseHttp.POST("device/v1/house/update")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("修改房屋名称", request));
    }

    // device/v1/house/home 首页数据（房屋、设备、模式、分组）
    public static void loadRequestHome(String language, RequestNetworkReturn<String> request) {
        // language goes out as a query parameter, so the server can localise the names in the home
        // data.
        ViseHttp.GET("device/v1/house/home")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .addParam("language", language)
                .request(callback("首页数据", request));
    }

    // ---------------- 设备 ----------------

    // device/v1/device/like 按名称搜索设备
    public static void loadRequestPageLikeDevices(String name, RequestNetworkReturn<String> request) {
        // name travels as a query parameter; the match rule is the server's.
        ViseHttp.GET("device/v1/device/like")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .addParam("name", name)
                .request(callback("搜索设备", request));
    }

    // device/v1/device/list 用户设备列表
    public static void loadRequestDevice(Context context, RequestNetworkReturn<String> request) {
        // No query parameters; the list is scoped by the Authorization header alone.
        ViseHttp.GET("device/v1/device/list")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .request(callback("设备列表", request));
    }

    // device/v1/device/add 绑定设备（mac, house_id, group_id, longitude, latitude）
    public static void loadRequestAddNew(Context context, Map<String, String> params, RequestNetworkReturn<String> request) {
        // The caller's map is serialized as it stands, so every key and value goes out as a JSON
        // string.
        ViseHttp.POST("device/v1/device/add")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("添加设备", request));
    }

    // device/v1/device/update 控制设备
    public static void loadRequestDeviceUpdate(Context context, String mac, Map<String, Object> map, RequestNetworkReturn<String> request) {
        // The control map is nested, not merged: {"k":1} is sent as {"mac":"M","params":{"k":1}}.
        Map<String, Object> params = new HashMap<>();
        params.put("mac", mac);
        params.put("params", map);
        ViseHttp.POST("device/v1/device/update")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("控制设备", request));
    }

    // device/v1/device/update-ace 控制ACE面板（instruct 为 JSON 文本）
    public static void loadRequestDeviceUpdateACE(Context context, String mac, String instruct, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        params.put("mac", mac);
        // instruct is a String, so Gson writes it as an escaped JSON string value, not a nested
        // object: text {"a":1} goes out as "instruct":"{\"a\":1}".
        params.put("instruct", instruct);
        ViseHttp.POST("device/v1/device/update-ace")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("控制ACE设备", request));
    }

    // device/v1/device/update-name 修改设备名称
    public static void loadRequestDeviceUpdateName(Context context, String mac, String name, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        params.put("mac", mac);
        // The new name is sent under the key dis_dev_name.
        params.put("dis_dev_name", name);
        ViseHttp.POST("device/v1/device/update-name")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("修改设备名称", request));
    }

    // device/v1/device/remove 删除设备
    public static void loadRequestDeviceRemove(Context context, String mac, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        params.put("mac", mac);
        ViseHttp.POST("device/v1/device/remove")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("删除设备", request));
    }

    // device/v1/device/upgrade 设备固件升级
    public static void loadRequestDeviceVersionInfo(String mac, String devType, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        params.put("mac", mac);
        // Both fields are strings; the server uses dev_type beside mac to pick the firmware.
        params.put("dev_type", devType);
        ViseHttp.POST("device/v1/device/upgrade")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("设备升级", request));
    }

    // device/v1/device/find-one 查询单个设备
    public static void loadRequestFindOne(String mac, RequestNetworkReturn<String> request) {
        // mac is sent as a query parameter, not in a body.
        ViseHttp.GET("device/v1/device/find-one")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .addParam("mac", mac)
                .request(callback("查询设备", request));
    }

    // device/v1/device/reset-wifi 重置设备网络
    public static void loadResetDeviceWifi(String mac, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        // The body carries only the mac; nothing else is sent.
        params.put("mac", mac);
        ViseHttp.POST("device/v1/device/reset-wifi")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("重置设备网络", request));
    }

    // device/v1/device/server-change 修改设备服务器域名和端口
    public static void loadServerChange(String mac, String domain, String port, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        params.put("mac", mac);
        params.put("domain", domain);
        // port is a String, so it is serialized as a JSON string such as "8080", not as a number.
        params.put("port", port);
        ViseHttp.POST("device/v1/device/server-change")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("修改设备服务器", request));
    }

    // device/v1/device/data-day 设备当天每小时数据
    public static void dataDay(String date, String type, String mac, RequestNetworkReturn<String> request) {
        // All three filters are query parameters; the strings are sent as given.
        ViseHttp.GET("device/v1/device/data-day")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .addParam("date", date)
                .addParam("type", type)
                .addParam("mac", mac)
                .request(callback("设备当天数据", request));
    }

    // device/v1/weather/pm25 室外PM2.5
    public static void loadPm25(String lat, String lng, RequestNetworkReturn<String> request) {
        // Coordinates are passed as strings and sent unconverted as query values.
        ViseHttp.GET("device/v1/weather/pm25")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .addParam("lat", lat)
                .addParam("lng", lng)
                .request(callback("室外PM2.5", request));
    }

    // device/v1/instruct-record/find 设备操作记录（current_page, page_size, device_udid）
    public static void getDeviceAPIInstructRecordFind(String json, RequestNetworkReturn<String> request) {
        // The body is the caller's JSON text verbatim; the paging keys named above must already be
        // in it.
        ViseHttp.POST("device/v1/instruct-record/find")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(json)
                .request(callback("设备操作记录", request));
    }

    // ---------------- ACE 城市 ----------------

    // device/v1/ace/city/find 设备所在城市
    public static void getAceDeviceCity(String mac, RequestNetworkReturn<String> request) {
        // mac is the only query parameter.
        ViseHttp.GET("device/v1/ace/city/find")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .addParam("mac", mac)
                .request(callback("设备城市", request));
    }

    // device/v1/ace/city/list 城市列表（省、市、区）
    public static void getAceWeatherApiCity(RequestNetworkReturn<String> request) {
        // No parameters; the whole province, city and district tree comes back in one body.
        ViseHttp.GET("device/v1/ace/city/list")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .request(callback("城市列表", request));
    }

    // device/v1/ace/city/save 保存设备城市
    public static void sendAceCitySave(String json, RequestNetworkReturn<String> request) {
        // As with the record query, the caller supplies the complete JSON body.
        ViseHttp.POST("device/v1/ace/city/save")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(json)
                .request(callback("保存设备城市", request));
    }

    // ---------------- 分组 ----------------

    // device/v1/group/find 分组列表（type 1 时含“全部”分组）
    public static void loadRequestFindUserGroup(String houseId, String type, RequestNetworkReturn<String> request) {
        // house_id and type are query strings; the caller chooses type to get the list with or
        // without the extra group.
        ViseHttp.GET("device/v1/group/find")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .addParam("house_id", houseId)
                .addParam("type", type)
                .request(callback("分组列表", request));
    }

    // device/v1/group/add 添加分组
    public static void loadRequestGroupAdd(String groupName, String houseId, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        params.put("group_name", groupName);
        params.put("house_id", houseId);
        // Both values are strings, so house_id goes out as a JSON string.
        ViseHttp.POST("device/v1/group/add")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("添加分组", request));
    }

    // device/v1/group/rename 修改分组名称
    public static void loadRequestGroupRename(String groupId, String groupName, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", groupId);
        params.put("group_name", groupName);
        // group_id and the new name go together in one small JSON body.
        ViseHttp.POST("device/v1/group/rename")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("修改分组名称", request));
    }

    // device/v1/group/move-item 移动设备到分组
    public static void loadRequestGroupMoveGroupItem(String mac, String groupId, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        params.put("mac", mac);
        params.put("group_id", groupId);
        // The device is named by mac and moved to the group named by group_id.
        ViseHttp.POST("device/v1/group/move-item")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("移动设备", request));
    }

    // device/v1/group/delete 删除分组
    public static void loadRequestRemoveGroup(String groupId, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", groupId);
        // Only group_id is sent.
        ViseHttp.POST("device/v1/group/delete")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("删除分组", request));
    }

    // ---------------- 模式 ----------------

    // device/v1/pattern/find 用户模式列表
    public static void loadRequestPatternGetUserPatterns(String type, RequestNetworkReturn<String> request) {
        // type is the only filter, sent as a query parameter.
        ViseHttp.GET("device/v1/pattern/find")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .addParam("type", type)
                .request(callback("模式列表", request));
    }

    // device/v1/pattern/add 添加模式
    public static void loadRequestPatternAdd(String patternName, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        params.put("pattern_name", patternName);
        // Only the name is sent; any id for the new pattern must come back in the response body.
        ViseHttp.POST("device/v1/pattern/add")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("添加模式", request));
    }

    // device/v1/pattern/update 修改模式
    public static void loadRequestPatternUdpate(int patternId, String patternName, int deviceType, int sort, int patternType, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        // These int arguments serialize as JSON numbers, whereas loadRequestPatternDelete takes a
        // String id and sends pattern_id as a JSON string.
        params.put("pattern_id", patternId);
        params.put("pattern_name", patternName);
        params.put("device_type", deviceType);
        params.put("sort", sort);
        params.put("pattern_type", patternType);
        ViseHttp.POST("device/v1/pattern/update")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("修改模式", request));
    }

    // device/v1/pattern/delete 删除模式
    public static void loadRequestPatternDelete(String patternId, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        params.put("pattern_id", patternId);
        ViseHttp.POST("device/v1/pattern/delete")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("删除模式", request));
    }

    // device/v1/pattern/sort 模式排序（{"sorts":[{pattern_id, sort}]}）
    public static void loadRequestPatternSort(String json, RequestNetworkReturn<String> request) {
        // The caller builds the full sort body in the shape shown above.
        ViseHttp.POST("device/v1/pattern/sort")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(json)
                .request(callback("模式排序", request));
    }

    // device/v1/pattern/replace-operation 保存模式的操作项
    public static void loadRequestPatternReplacePatternOperation(int deviceType, int patternId, JSONArray items, RequestNetworkReturn<String> request) {
        // items is a fastjson JSONArray, so the body is built and written by fastjson; the array
        // goes out nested under patternItems beside the two numeric fields.
        JSONObject params = new JSONObject();
        params.put("device_type", deviceType);
        params.put("pattern_id", patternId);
        params.put("patternItems", items);
        ViseHttp.POST("device/v1/pattern/replace-operation")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(params.toJSONString())
                .request(callback("保存模式操作", request));
    }

    // device/v1/pattern/operation 一键执行模式（pattern_id, group_id, additional）
    public static void loadRequestOperationFromUser(Map<String, String> map, RequestNetworkReturn<String> request) {
        // The map is sent as a flat object of string values with the keys named above.
        ViseHttp.POST("device/v1/pattern/operation")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(map))
                .request(callback("执行模式", request));
    }

    // ---------------- 定时计划 ----------------

    // device/v1/timeplan/find-user 用户定时计划
    public static void loadRequestTimeplanFindUserId(RequestNetworkReturn<String> request) {
        // No parameters; the plans are those of the user behind the Authorization header.
        ViseHttp.GET("device/v1/timeplan/find-user")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .request(callback("定时计划列表", request));
    }

    // device/v1/timeplan/add 添加定时计划
    public static void loadRequestTimeplanAdd(String title, String startTime, String week, String status, String patternId,
                                              String weekPattern, ArrayList<Object> devices, RequestNetworkReturn<String> request) {
        // Each scalar is a String and goes out as a JSON string; devices is serialized by Gson as
        // a JSON array of its elements.
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("start_time", startTime);
        params.put("week", week);
        params.put("status", status);
        params.put("pattern_id", patternId);
        params.put("week_pattern", weekPattern);
        params.put("devices", devices);
        ViseHttp.POST("device/v1/timeplan/add")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("添加定时计划", request));
    }

    // device/v1/timeplan/update 修改定时计划
    public static void loadRequestTimeplanUpdate(String planId, String title, String startTime, String week, String status,
                                                 String patternId, String weekPattern, ArrayList<Object> devices,
                                                 RequestNetworkReturn<String> request) {
        // Same fields as the add request plus plan_id, which names the plan being updated.
        Map<String, Object> params = new HashMap<>();
        params.put("plan_id", planId);
        params.put("title", title);
        params.put("start_time", startTime);
        params.put("week", week);
        params.put("status", status);
        params.put("pattern_id", patternId);
        params.put("week_pattern", weekPattern);
        params.put("devices", devices);
        ViseHttp.POST("device/v1/timeplan/update")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("修改定时计划", request));
    }

    // device/v1/timeplan/delete 删除定时计划
    public static void loadRequestTimeplanDelete(String planId, RequestNetworkReturn<String> request) {
        // Only plan_id is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("plan_id", planId);
        ViseHttp.POST("device/v1/timeplan/delete")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("删除定时计划", request));
    }

    // device/v1/timeplan/find-by-id 定时计划的时段
    public static void loadRequestTimeplanFiindByid(String tpId, RequestNetworkReturn<String> request) {
        // The plan id is sent as the query parameter tp_id.
        ViseHttp.GET("device/v1/timeplan/find-by-id")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .addParam("tp_id", tpId)
                .request(callback("定时计划时段", request));
    }

    // device/v1/timeplan/update-items 修改定时计划的时段
    public static void timePlanUpdateItems(Context context, String tpId, ArrayList<UpdateItemsResp> items, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        params.put("tp_id", tpId);
        // items is a list of UpdateItemsResp objects, each serialized by Gson from its fields into
        // one JSON array.
        params.put("items", items);
        ViseHttp.POST("device/v1/timeplan/update-items")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("修改时段", request));
    }

    // device/v1/timeplan/delete-item 删除定时计划的时段
    public static void timePlanDeleteItem(Context context, String tpiId, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        // A single time slot is named by tpi_id, not by the plan id.
        params.put("tpi_id", tpiId);
        ViseHttp.POST("device/v1/timeplan/delete-item")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("删除时段", request));
    }

    // device/v1/timeplan/find-bind 设备或分组的定时计划及关联状态（group_id 或 mac, bdev）
    public static void loadRequestTimeplanFindAllBindInfo(Map<String, String> map, RequestNetworkReturn<String> request) {
        // The request is held in a variable because its query parameters are added in a loop
        // before it is sent.
        GetRequest get = ViseHttp.GET("device/v1/timeplan/find-bind")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization());
        // Every map entry becomes one query parameter, so an empty map sends none; request() must
        // come after this loop.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            get.addParam(entry.getKey(), entry.getValue());
        }
        get.request(callback("定时计划关联", request));
    }

    // device/v1/timeplan/bind 关联定时计划（plan_id, group_id, mac, bdev）
    public static void loadRequestTimeplanBind(Map<String, String> map, RequestNetworkReturn<String> request) {
        // The map becomes the JSON body as it stands; the caller puts in plan_id with either
        // group_id or mac.
        ViseHttp.POST("device/v1/timeplan/bind")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(map))
                .request(callback("关联定时计划", request));
    }

    // device/v1/timeplan/cancel-bind 取消关联定时计划
    public static void loadRequestTimeplanCancelBind(Map<String, String> map, RequestNetworkReturn<String> request) {
        // Takes the same kind of map as the bind request and posts it as the body.
        ViseHttp.POST("device/v1/timeplan/cancel-bind")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(map))
                .request(callback("取消关联定时计划", request));
    }

    // ---------------- 设备分享 ----------------

    // device/v1/share/accept-devices 别人分享给我的设备
    public static void loadRequestAcceptDevices(RequestNetworkReturn<String> request) {
        // The reply mixes devices already shared with this user and pending invitations;
        // DeviceShareActivity keeps only entries that carry sharing_id.
        ViseHttp.GET("device/v1/share/accept-devices")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .request(callback("分享给我的设备", request));
    }

    // device/v1/share/find 设备的分享记录
    public static void loadRequestAcceptSharedDevicesInfo(String mac, RequestNetworkReturn<String> request) {
        // mac is the only query parameter.
        ViseHttp.GET("device/v1/share/find")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .addParam("mac", mac)
                .request(callback("分享记录", request));
    }

    // device/v1/share/cancel 取消分享
    public static void loadRequestAcceptCancelSharedDevice(String sharingId, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        // DeviceShareActivity calls this with the sharing_id of a pending invitation to refuse it.
        params.put("sharing_id", sharingId);
        ViseHttp.POST("device/v1/share/cancel")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("取消分享", request));
    }

    // device/v1/share/accept 接受分享
    public static void loadRequestAcceptSharedDevice(String sharingId, RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        // Accepting takes the same one-key body as cancelling; only the path differs.
        params.put("sharing_id", sharingId);
        ViseHttp.POST("device/v1/share/accept")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("接受分享", request));
    }

    // ---------------- 离家/回家执行（围栏） ----------------

    // device/v1/enclosure/save 保存围栏执行设置
    public static void enclosure(String houseId, String distance, int isEnabled, String macs, String groupIds, String patternId,
                                 RequestNetworkReturn<String> request) {
        Map<String, Object> params = new HashMap<>();
        params.put("house_id", houseId);
        params.put("distance", distance);
        // is_enabled is an int and goes out as a JSON number; macs and group_ids are single
        // strings, not arrays.
        params.put("is_enabled", isEnabled);
        params.put("macs", macs);
        params.put("group_ids", groupIds);
        params.put("pattern_id", patternId);
        ViseHttp.POST("device/v1/enclosure/save")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(GsonUtil.gson().toJson(params))
                .request(callback("保存围栏设置", request));
    }

    // device/v1/enclosure/find 围栏执行设置
    public static void executionFind(int houseId, RequestNetworkReturn<String> request) {
        // The int house id is converted to a string for the query.
        ViseHttp.GET("device/v1/enclosure/find")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .addParam("house_id", String.valueOf(houseId))
                .request(callback("围栏设置", request));
    }

    // ---------------- 问题反馈 ----------------

    // user/v1/sys/feedback/list 我的反馈
    public static void getUserV1SysFeedbackList(RequestNetworkReturn<String> request) {
        // No parameters; the feedback list is that of the user behind the Authorization header.
        ViseHttp.GET("user/v1/sys/feedback/list")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .request(callback("我的反馈", request));
    }

    // user/v1/sys/feedback/save 提交反馈（{sys_feedback, sys_source_upload}）
    public static void getUserV1SysFeedbackSave(String json, RequestNetworkReturn<String> request) {
        // The caller builds the body with the keys named above.
        ViseHttp.POST("user/v1/sys/feedback/save")
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .setJson(json)
                .request(callback("提交反馈", request));
    }

    // fileserver/source/upload 上传反馈图片
    public static void getRequestFileserverUpload(String path, RequestNetworkReturn<String> request) {
        // The UCallback given to UPLOAD covers progress and failure, while the result body arrives
        // through the adapter given to request(); the file is sent as the multipart part named
        // file.
        ViseHttp.UPLOAD("fileserver/source/upload", new UCallback() {
            // Progress reports are ignored, so nothing is shown while the file uploads.
            @Override
            public void onProgress(long currentLength, long totalLength, float percent) {

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ViseLog.e("errCode：" + errCode + "，errMsg：" + errMsg);
                // Unlike the shared adapter, this path on 401 only renews the token and calls no
                // failure callback, and other codes pass errMsg raw without looking for code and
                // message.
                if (errCode == 401) {
                    UserNetworkRequest.getOauthToken();
                } else {
                    request.onFailError(errCode, errMsg);
                }
            }
        })
                .addHeader("Authorization", UserNetworkRequest.getAuthorization())
                .addFile("file", new File(path))
                .request(callback("上传图片", request));
    }
}
