/*
 * Configures the per-process AOP layer at startup and manages its feature bits. setContext stores
 * the application context and parses a JSON config from default shared preferences. From the
 * process name it then decides whether to enable DexAOPCenter, set FLAG_PERF, turn on sampling and
 * stack recording, and register the dump receiver. triggerMain later enables the main process from
 * the same parsed config. Changes to DexAOPCenter.sFlag go through synchronized add and remove
 * methods that do nothing once enableAllFlagAndLocked has locked them. init runs reflective
 * per-process initializers and installs a dead-loop listener that reads the context set earlier.
 */
package com.alipay.dexaop.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.PerfRecorder;
import com.alipay.dexaop.perf.DumpService;
import com.alipay.dexaop.proxy.DeadLoopListener;
import com.alipay.dexaop.utils.ReflectUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class DexAOPMonitor {
  /**
   * Each flag is a single bit so they combine with OR; all three together are 7.
   */
  public static final int FLAG_BG = 1;
  public static final int FLAG_PERF = 2;
  public static final int FLAG_LITE_PERF = 4;
  public static final String CONFIG_KEY_PERF_TASK_MONITOR_RUNNABLE =
      "perf_task_monitor_runnable";
  /**
   * init invokes each listed class's init method reflectively in non-main processes;
   * mainInitClasses plays the same role in the main process.
   */
  public static final String[] nonMainInitClasses =
      new String[] { "com.alipay.dexaop.monitor.chain.InvokeChainMonitor" };
  public static final String[] mainInitClasses = new String[] {};
  public static final String[] maxPriorityInterceptorPackages =
      new String[] { "com.alipay.fusion.intercept" };
  public static final String[] blackInterceptorPackages =
      new String[] {};
  public static JSONObject dexAopConfig;
  public static boolean taskMonitorEnabled = false;
  public static boolean sensitiveScene = false;
  public static Context appContext;
  public static boolean antSpSwitchEnabled = false;
  public static AtomicBoolean flagLocked = new AtomicBoolean(false);
  public static String lockBiz = null;

  public static void setContext(Application context) {
    appContext = context;
    try {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      // This fallback applies when no config is stored: enabled, one process name to delay, and
      // perf flags withheld from the main process.
      String configStr = preferences.getString("dex_aop_config",
          "{\n" +
          "\t\"enable\": true\n" +
          ",\t\"delayProcess\": \"sandboxed_privilege_process0\"\n" +
          ",\t\"disablePerfProcess\": \"main\"\n" +
          "}");
      dexAopConfig = new JSONObject(configStr);
      LoggerFactory.getTraceLogger().info("DexAOPMonitor", "config=" + configStr);
      // When enable is false or absent, only appContext and dexAopConfig get set.
      if (dexAopConfig.optBoolean("enable", false)) {
        List<String> delayProcessList = new ArrayList<>();
        List<String> disablePerfProcessList = new ArrayList<>();
        List<String> disableWhenNoLoginList = new ArrayList<>();
        final String delayProcess = dexAopConfig.optString("delayProcess", null);
        if (delayProcess != null) {
          // Lists are comma-separated and matched by exact string, so a space after a comma
          // becomes part of the name and will not match.
          delayProcessList.addAll(Arrays.asList(delayProcess.split(",")));
        }
        final String disablePerfProcess = dexAopConfig.optString("disablePerfProcess", null);
        if (disablePerfProcess != null) {
          disablePerfProcessList.addAll(Arrays.asList(disablePerfProcess.split(",")));
        }
        final String disableNoLoginProcess = dexAopConfig.optString("disableNoLoginProcess", null);
        if (disableNoLoginProcess != null) {
          disableWhenNoLoginList.addAll(Arrays.asList(disableNoLoginProcess.split(",")));
        }
        // get process name
        final String processName;
        if (LoggerFactory.getProcessInfo().isMainProcess()) {
          processName = "main";
        } else {
          // Keeps the text after the first colon, e.g. "pkg:push" becomes "push". With no colon,
          // indexOf is -1 and the whole name is kept.
          String longName = LoggerFactory.getProcessInfo().getProcessName();
          processName = longName.substring(longName.indexOf(":") + 1, longName.length());
        }
        // A delayed process leaves DexAOPCenter disabled. A process named in disableNoLoginProcess
        // is also delayed when no stored user id is found; a process that is already delayed skips
        // that lookup.
        boolean isDelay = delayProcessList.contains(processName);
        // disable when no user info
        if (!isDelay && disableWhenNoLoginList.contains(processName)) {
          final String currentUserLogin = context.getSharedPreferences("secuitySharedDataStore",
              Context.MODE_PRIVATE).getString("currentUserId_encrypt", null);
          if (TextUtils.isEmpty(currentUserLogin)) {
            isDelay = true;
            LoggerFactory.getTraceLogger().warn("DexAOPMonitor", "disable when user info no exist.");
          }
        }
        // FLAG_PERF additionally requires the process to be absent from disablePerfProcess.
        if (!isDelay) {
          DexAOPCenter.setEnable(true);
          if (!disablePerfProcessList.contains(processName)) {
            addFlagLocked(FLAG_PERF);
          }
        }
        // Sampling is decided apart from isDelay and requires a process started by an activity or
        // a lite process.
        if (dexAopConfig.optBoolean("sampleEnable", false)) {
          if (isStartedByActivity() || LoggerFactory.getProcessInfo().isLiteProcess()) {
            DexAOPCenter.setPerfSampleEnable(true);
            if (dexAopConfig.optBoolean("sampleStack", false)) {
              // With this prefix, recordCallStackIfNeed credits the frame just outside the entry
              // class's frames.
              PerfRecorder.setStackRecordEnable(true, "com.alipay.dexaop.DexAOPEntry");
            }
            LoggerFactory.getTraceLogger().info("DexAOPMonitor", "enable perf sample.");
          }
        }
        LoggerFactory.getTraceLogger().info("DexAOPMonitor",
          "processName:" + processName + ", isDelay:" + isDelay);
        // DumpService
        if (DexAOPCenter.isPerfSampleEnable()) {
          DumpService.initReceiver(context);
        }
        if (LoggerFactory.getProcessInfo().isMainProcess()) {
          // loadTaskMonitorFlag also stores its result in taskMonitorEnabled; a stored "1" turns
          // on all three bits.
          if (loadTaskMonitorFlag(context)) {
            enablePerfPoints();
          }
        }
        // Only the exact string "1" enables this switch; a missing value reads as "0".
        antSpSwitchEnabled = "1".equals(preferences.getString("ant_sp_switch_all", "0"));
      }
    } catch (Throwable th) {
      // A failure such as malformed JSON is logged, and whatever was set before it stays in place.
      LoggerFactory.getTraceLogger().warn("DexAOPMonitor", th);
    }
  }

  public static boolean isStartedByActivity() {
    boolean isStartedByActivity = false;
    try {
      Map<String, String> reason =
          LoggerFactory.getProcessInfo().getStartupReason();
      // A null reason is compared against "" and so yields false.
      isStartedByActivity = "ActivityClientRecord"
          .equals(reason != null ? reason.get("RecordType") : "");
      if (!isStartedByActivity && reason != null) {
        // On API 28 and above, the started component counts if its class extends Activity. If the
        // class cannot be loaded, it is assumed to be an activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          String name = reason.get("ComponentName");
          if (!TextUtils.isEmpty(name)) {
            try {
              isStartedByActivity = Activity.class.isAssignableFrom(Class.forName(name));
            } catch (Throwable th) {
              LoggerFactory.getTraceLogger().warn("DexAOPMonitor", th);
              isStartedByActivity = true;
            }
          }
        }
      }
    } catch (Throwable th) {
      // Any other failure leaves the result false.
      LoggerFactory.getTraceLogger().warn("DexAOPMonitor", th);
    }
    return isStartedByActivity;
  }

  public static String[] blackInterceptorPackages() {
    return blackInterceptorPackages;
  }

  public static boolean isInBlackList(String className) {
    // Matches by prefix; an empty list always gives false.
    do {
      final String[] blackClasses = blackInterceptorPackages();
      if (blackClasses.length == 0) {
        break;
      }
      for (String black : blackClasses) {
        if (className.startsWith(black)) {
          return true;
        }
      }
    } while (false);
    return false;
  }

  public static String[] getMaxPriorityInterceptors() {
    return maxPriorityInterceptorPackages;
  }

  public static void init() {
    new Throwable();
    do {
      // The main process runs only mainInitClasses and other processes only nonMainInitClasses; a
      // class whose init fails is skipped.
      if (LoggerFactory.getProcessInfo().isMainProcess()) {
        // Do Main process init
        for (String className : mainInitClasses) {
          try {
            ReflectUtil.invokeMethod(className, "init");
          } catch (Throwable th) {
            // ignore
          }
        }
        break;
      }
      // Do non-main process init
      for (String className : nonMainInitClasses) {
        try {
          ReflectUtil.invokeMethod(className, "init");
        } catch (Throwable th) {
          // ignore
        }
      }
      break;
    } while (false);
    DexAOPCenter.setDeadLoopListener(new DeadLoopListener() {
      // Remembers stacks already reported, so each distinct trace is sent once per listener.
      private final Set<String> reportedStacks = new HashSet<>();
      @Override
      public int maybeDeadLoop(String proxyId) {
        final Context context = appContext;
        final boolean isDebuggable = context != null
            && context.getApplicationInfo() != null
            && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Debuggable builds fail fast with an exception; other builds report and carry on.
        if (isDebuggable) {
          throw new IllegalStateException("DeadLoop detected, key:" + proxyId);
        }
        // report
        try {
          if (appContext != null) {
            String stack = Log.getStackTraceString(new Throwable());
            synchronized (reportedStacks) {
              // add returns false for a repeated stack, which skips the report.
              if (reportedStacks.add(stack)) {
                Map<String, String> params = new HashMap<>();
                params.put("stack", stack);
                LoggerFactory.getMonitorLogger().mtBizReport(
                    "BIZ_FRAME",
                    "DEXAOP_ERROR",
                    proxyId, params);
              }
            }
          }
        } catch (Throwable th) {
          // no op
        }
        return 1;
      }
    });
  }

  public static boolean isSensitiveScene() {
    return sensitiveScene;
  }

  public static void setSensitiveScene(boolean scene) {
    sensitiveScene = scene;
  }

  public static boolean enableANTSP() {
    return antSpSwitchEnabled;
  }

  public static boolean loadTaskMonitorFlag(Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    String value = preferences.getString(CONFIG_KEY_PERF_TASK_MONITOR_RUNNABLE, "0");
    boolean runnableEnable = false;
    try {
      // A non-numeric value is logged and returns false, leaving taskMonitorEnabled as it was.
      runnableEnable = Integer.valueOf(value) == 1;
      taskMonitorEnabled = runnableEnable;
    } catch (Throwable th) {
      LoggerFactory.getTraceLogger().warn("DexAOPMonitor", th);
    }
    return runnableEnable;
  }

  public static boolean isPerfPointsEnable() {
    return (DexAOPCenter.sFlag & FLAG_PERF) != 0;
  }

  public static void enablePerfPoints() {
    addFlagLocked(FLAG_BG | FLAG_PERF | FLAG_LITE_PERF);
  }

  public static void disablePerfPoints() {
    removeFlagLocked(FLAG_BG | FLAG_PERF | FLAG_LITE_PERF);
  }

  public static boolean isBgPointsEnable() {
    return (DexAOPCenter.sFlag & FLAG_BG) != 0;
  }

  public static void enableBgPoints() {
    addFlagLocked(FLAG_BG);
  }

  public static void disableBgPoints() {
    removeFlagLocked(FLAG_BG);
  }

  public static boolean isTaskMonitorOpen() {
    // True if either the sensitive scene or the stored task-monitor flag is set.
    return sensitiveScene || taskMonitorEnabled;
  }

  /**
   * This method shares the class lock with removeFlagLocked and enableAllFlagAndLocked, so flag
   * updates never interleave. It does nothing while flagLocked is set.
   */
  public static synchronized void addFlagLocked(int flag) {
    if (flagLocked.get()) {
      LoggerFactory.getTraceLogger().info("DexAOPMonitor",
          "can't call addFlagLocked because flag is locked by " + lockBiz);
    } else {
      LoggerFactory.getTraceLogger().warn("DexAOPMonitor",
          "addFlagLocked " + flag + ", stack=", new Throwable());
      DexAOPCenter.sFlag = (DexAOPCenter.sFlag | flag);
    }
  }

  public static synchronized void removeFlagLocked(int flag) {
    if (flagLocked.get()) {
      LoggerFactory.getTraceLogger().info("DexAOPMonitor",
          "can't call removeFlagLocked because flag is locked by " + lockBiz);
    } else {
      final Context context = LoggerFactory.getLogContext().getApplicationContext();
      // In the main process, a stored task-monitor flag of "1" blocks removal; the check also
      // refreshes taskMonitorEnabled.
      if (context != null && LoggerFactory.getProcessInfo().isMainProcess()) {
        if (loadTaskMonitorFlag(context)) {
          LoggerFactory.getTraceLogger().warn("DexAOPMonitor",
              "can't call removeFlagLocked because flag is locked by taskMonitor");
          return;
        }
      }
      LoggerFactory.getTraceLogger().warn("DexAOPMonitor",
          "removeFlagLocked " + flag + ", stack=", new Throwable());
      // Clears only the given bits. Example: removing FLAG_BG from 7 gives 6.
      DexAOPCenter.sFlag = (DexAOPCenter.sFlag & (~(flag)));
    }
  }

  public static synchronized void enableAllFlagAndLocked(String biz) {
    // Only the biz "fusion" may lock. The lock is set first and the bits are then written
    // directly, since addFlagLocked would refuse once locked. This class never clears flagLocked,
    // so later add and remove calls have no effect.
    if ("fusion".equals(biz)) {
      flagLocked.set(true);
      lockBiz = biz;
      DexAOPCenter.sFlag |= (FLAG_LITE_PERF | FLAG_PERF | FLAG_BG);
      LoggerFactory.getTraceLogger().warn("DexAOPMonitor",
          "enableAllFlagAndLocked called, biz=" + biz, new Throwable());
    } else {
      LoggerFactory.getTraceLogger().warn("DexAOPMonitor",
          "only fusion biz can call enableAllFlagAndLocked method");
    }
  }

  public static void triggerMain() {
    // Does nothing until setContext has parsed a config. Unlike setContext, it ignores the delay
    // and disablePerfProcess lists.
    if (dexAopConfig != null) {
      if (dexAopConfig.optBoolean("enable", false)) {
        if (LoggerFactory.getProcessInfo().isMainProcess()) {
          DexAOPCenter.setEnable(true);
          addFlagLocked(FLAG_PERF);
          LoggerFactory.getTraceLogger().warn("DexAOPMonitor", "enable DexAOP main process.");
        }
      }
    }
  }
}
