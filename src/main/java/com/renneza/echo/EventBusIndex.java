/*
 * Gives EventBus a prebuilt table of which classes receive which events, so it can look
 * subscribers up by class instead of scanning them. The static block fills one map from subscriber
 * class to its info once, when the class loads. getSubscriberInfo then answers EventBus's lookups
 * from that map. Each entry names its handler methods by string, so the names must match the real
 * methods.
 */
package com.renneza.echo;

import com.renneza.echo.core.event.AlarmRingChangedEvent;
import com.renneza.echo.core.event.DeviceChangeEvent;
import com.renneza.echo.core.event.DevicePressEvent;
import com.renneza.echo.core.event.DialogAlarmDeviceEvent;
import com.renneza.echo.core.event.DisconnectEvent;
import com.renneza.echo.core.event.HistoryLocationEvent;
import com.renneza.echo.core.event.MediaCompleteEvent;
import com.renneza.echo.core.event.RingEvent;
import com.renneza.echo.core.event.RssiEvent;
import com.renneza.echo.core.event.WeekCycleEvent;
import com.renneza.echo.service.MediaService;
import com.renneza.echo.ui.home.fragment.EquipmentFragment;
import com.renneza.echo.ui.home.fragment.SettingFragment;
import com.renneza.echo.ui.map.GaoDeActivity;
import com.renneza.echo.ui.map.GoogleMapActivity;
import com.renneza.echo.ui.media.record.RecordVoiceActivity;
import com.renneza.echo.ui.mine.CycleSelectActivity;
import com.renneza.echo.ui.mine.RingSelectActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Filled only during class initialisation and read afterwards.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag lets EventBus go on to look up the class's superclasses. The trailing
        // arguments are thread mode, priority 0 and sticky true, so a newly registered screen also
        // gets the last posted event of that type.
        putIndex(new SimpleSubscriberInfo(RingSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRingPathChanged", AlarmRingChangedEvent.class, ThreadMode.POSTING, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(SettingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeviceChanged", DeviceChangeEvent.class, ThreadMode.POSTING, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(CycleSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWeekDayChanged", WeekCycleEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // MAIN runs onRingEvent on the Android main thread, whatever thread posted the RingEvent.
        putIndex(new SimpleSubscriberInfo(MediaService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRingEvent", RingEvent.class, ThreadMode.MAIN),
        }));

        // The two-argument form takes the library defaults: POSTING thread mode, priority 0, not
        // sticky.
        putIndex(new SimpleSubscriberInfo(GoogleMapActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHistoryLocationEvent", HistoryLocationEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(GaoDeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onHistoryLocationEvent", HistoryLocationEvent.class),
        }));

        // One class may list several handlers; each must be a method of that name taking that one
        // event type.
        putIndex(new SimpleSubscriberInfo(EquipmentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeviceChanged", DeviceChangeEvent.class, ThreadMode.POSTING, 0, true),
            new SubscriberMethodInfo("onReceivedRssi", RssiEvent.class),
            new SubscriberMethodInfo("onDisconnectEvent", DisconnectEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(App.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShowAlarmDeviceList", DialogAlarmDeviceEvent.class),
        }));

        // Both handlers run on the main thread.
        putIndex(new SimpleSubscriberInfo(RecordVoiceActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceivedData", DevicePressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlayRecordComplete", MediaCompleteEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        // Keyed by the exact class, so a second entry for the same class would replace the first.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Matches only the exact class given, with no subclass lookup here. A class not listed
        // yields null, and EventBus then finds that class's handlers by reflection instead.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
