// Stand-in for the maker's servers, camera settings: changes to a camera's configuration, which the camera takes on
// its next device call, and resetting it.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

public class SettingsApi implements Backend.Area {
    public static final int BAD_SETTING = 20040;
    /** The settype the app sends → the config key it sets, for the settings held as a number. */
    static final Map<String, String> NUMBERS = Map.ofEntries(Map.entry("pirswitch", "pirswitch"),
            Map.entry("sdcycleFlag", "sdcycle"), Map.entry("gpsFlag", "gpsFlag"), Map.entry("antiTheft", "antiTheft"),
            Map.entry("stamp", "stamp"), Map.entry("image", "image"), Map.entry("video", "video"),
            Map.entry("videosize", "videosize"), Map.entry("pirsentivity", "pirsensitivity"),
            Map.entry("dateStyle", "dateStyle"), Map.entry("batteryType", "batteryType"),
            Map.entry("frequency", "frequency"), Map.entry("captureMode", "captureMode"),
            Map.entry("neightMode", "nightmode"), Map.entry("ledNumber", "ledNumber"), Map.entry("picSort", "picSort"),
            Map.entry("smsctrl", "smsctrl"), Map.entry("videolength", "videolength"),
            Map.entry("multishot", "multishot"), Map.entry("maxnum", "maxnum"));
    /** The settype → its flag and value keys (%s: "flag" or "value"), for the settings that are off or a time. */
    static final Map<String, String> TIMES = Map.of("delayFlag", "delay%s", "timelapseFlag", "timelapse%s",
            "dailyreportFlag", "dailyreport%s", "timerFlag", "timer%s", "timerFlag2", "timer%s2");
    /** A camera's settings as made and as a reset leaves them. */
    public static final String DEFAULTS = "{synchTime:'',image:1,video:1,videosize:1,videolength:10,multishot:1,nightmode:0,"
            + "pirsensitivity:1,pirswitch:0,sdcycle:0,smsctrl:0,ledNumber:0,picSort:0,dateStyle:0,gpsFlag:0,antiTheft:1,"
            + "stamp:0,frequency:0,batteryType:0,captureMode:0,maxnum:0,timerflag:0,timervalue:'',timerflag2:0,"
            + "timervalue2:'',delayflag:0,delayvalue:'',timelapseflag:0,timelapsevalue:'',dailyreportflag:0,"
            + "dailyreportvalue:'0000',workTimerList:[],setFlag:1}";

    @Override
    public void routes(Backend s) {
        s.route("DeviceConsumer/device/setDeviceConfig", r -> {
            DeviceApi cameras = s.area(DeviceApi.class);
            DeviceApi.Camera c = cameras.mine(r, cameras.byDid(r.getInt("id", -1)));
            // the weekly schedule (model 53) sends its list as setvaue
            String type = r.get("settype", ""), value = r.get("setvalue", r.get("setvaue", "")).trim();
            set(c.config, type, value);
            c.commands.add("setDeviceConfig " + type + " " + value);
            return Backend.ok(null);
        });
        s.route("DeviceConsumer/device/reset48CSDevice", r -> {
            DeviceApi cameras = s.area(DeviceApi.class);
            DeviceApi.Camera c = cameras.mine(r, cameras.byDid(r.getInt("did", -1)));
            new Gson().fromJson(DEFAULTS, JsonObject.class).entrySet().forEach(e -> c.config.add(e.getKey(), e.getValue()));
            c.commands.add("resetSettings");
            return Backend.ok(null);
        });
    }

    /** Sets one setting as the app sends it; a value that is not one refuses it. */
    public static void set(JsonObject config, String type, String value) {
        try {
            if (NUMBERS.containsKey(type)) {
                config.addProperty(NUMBERS.get(type), Integer.parseInt(value));
            } else if (TIMES.containsKey(type)) {
                String k = TIMES.get(type);
                boolean off = value.equals("off") || value.equals("0") || value.equals("realTime");
                if (!off && !value.matches(k.startsWith("timer") ? "\\d\\d:?\\d\\d-\\d\\d:?\\d\\d" : "\\d\\d(:?\\d\\d){1,2}")) {
                    throw new NumberFormatException(value);
                }
                config.addProperty(String.format(k, "flag"), off ? 0 : 1);
                config.addProperty(String.format(k, "value"), value.equals("realTime") ? "0000" : off && k.startsWith("daily") ? "2400" : off ? "" : value);
            } else if (type.equals("workTimerList")) {
                JsonArray list = new Gson().fromJson(value, JsonArray.class);
                if (list.size() > 6) throw new NumberFormatException("more than 6 periods");
                config.add("workTimerList", list);
            } else {
                throw new NumberFormatException(type);
            }
        } catch (RuntimeException e) {
            throw new Backend.Fail(BAD_SETTING, "Not a setting: " + type + " " + value);
        }
    }
}
