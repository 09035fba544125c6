/*
 * Tracks the container activity's lifecycle state and fans each event out to a list of
 * ContainerLifecycle observers. ContainerActivity calls dispatchLifeEvent from its callbacks; the
 * method maps the event to a new register state, skips dispatch when a state event would not
 * change that state, and otherwise calls the matching observer method on each observer in list
 * order. For state events each observer also carries its own state, set after its callback even if
 * the callback threw, so an observer is not sent the state it already has. addObservers adds new
 * observers and replays creation so late arrivals still get onCreate.
 */
package com.selbelia.comp.module.mainbox.container;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import container.lifecycle.ContainerLifecycle;
import app.shop.analytics.UserTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContainerRegister {

   /**
    * LifeEvent：生命周期管理事件。
    */
   public enum LifeEvent {
      /** ON_CREATE：创建  */
      ON_CREATE,
      /** ON_SAVE_INSTANCE_STATE：保存实例状态  */
      ON_SAVE_INSTANCE_STATE,
      /** ON_START：开始  */
      ON_START,
      /** ON_RESUME：恢复  */
      ON_RESUME,
      /** ON_FIRST_FRAME：第一帧  */
      ON_FIRST_FRAME,
      /** ON_CONTAINER_PAGE_VISIBLE：容器页面可见  */
      ON_CONTAINER_PAGE_VISIBLE,
      /** ON_PAUSE：暂停  */
      ON_PAUSE,
      /** ON_STOP：停止  */
      ON_STOP,
      /** ON_KEY_DOWN_BACK：返回键  */
      ON_KEY_DOWN_BACK,
      /** ON_DESTROY：销毁  */
      ON_DESTROY,
      /** ON_NEW_INTENT：新的意图  */
      ON_NEW_INTENT,
      /** ON_ACTIVITY_RESULT：活动结果  */
      ON_ACTIVITY_RESULT,
      /** SYNC_ON_CREATE：同步为创建  */
      SYNC_ON_CREATE
   }

   /**
    * Declaration order defines isAtLeast, so PAUSED, STOPED and DESTROYED all rank above RESUMED.
    */
   public enum LifeState {
      /** INITIALIZED：初始化  */
      INITIALIZED,
      /** CREATED：创建  */
      CREATED,
      /** STARTED：启动  */
      STARTED,
      /** RESUMED：恢复  */
      RESUMED,
      /** PAUSED：暂停  */
      PAUSED,
      /** STOPED：停止  */
      STOPED,
      /** DESTROYED：销毁  */
      DESTROYED;

      LifeState() {

      }

      /**
       * isAtLeast：是否不早于给定状态。
       * @param state：状态
       * @return 当前状态的序号不小于 state 时为 true
       */
      public boolean isAtLeast(@NonNull LifeState state) {
         // Compares enum ordinals: STOPED.isAtLeast(CREATED) is true,
         // INITIALIZED.isAtLeast(CREATED) is false.
         return this.compareTo(state) >= 0;
      }
   }

   /**
    * lifeState：生命状态
    */
   public LifeState lifeState;

   /**
    * observers：观察者
    */
   public List<ContainerLifecycle> observers;

   /**
    * activityRef：活动的弱引用
    */
   public final WeakReference<ContainerActivity> activityRef;

   public ContainerRegister(ContainerActivity activity) {
      this.lifeState = LifeState.INITIALIZED;
      this.observers = new ArrayList<>();
      // Held weakly so the register does not keep the activity alive; once it is collected,
      // dispatches do nothing.
      this.activityRef = new WeakReference<>(activity);
   }

   /**
    * dispatchLifeEvent：发送生命事件。
    * @param event：生命事件
    * @param bundle：捆绑
    * @param intent：意图
    */
   @MainThread
   public void dispatchLifeEvent(ContainerRegister.LifeEvent event, Bundle bundle, Intent intent) {
      ContainerActivity activity = this.activityRef.get();
      // If the activity is gone the whole call is a no-op, the state update included.
      if (activity != null) {
         boolean autoDeal = false;
         ContainerRegister.LifeState nextState = this.lifeState;
         // Maps state-changing events to their target state; the others leave the register state
         // as it is.
         switch (event) {
         case ON_CREATE:
            nextState = LifeState.CREATED;
            break;
         case ON_START:
            nextState = LifeState.STARTED;
            break;
         case ON_RESUME:
            nextState = LifeState.RESUMED;
            break;
         case ON_PAUSE:
            nextState = LifeState.PAUSED;
            break;
         case ON_STOP:
            nextState = LifeState.STOPED;
            break;
         case ON_DESTROY:
            nextState = LifeState.DESTROYED;
            break;
         // Used by addObservers: forces a dispatch even when the register is already CREATED, and
         // is renamed to ON_CREATE so the creation branch below handles it. It also sets the
         // register state to CREATED whatever it was, so RESUMED becomes CREATED.
         case SYNC_ON_CREATE:
            autoDeal = true;
            nextState = LifeState.CREATED;
            event = LifeEvent.ON_CREATE;
            break;
         default:
            // 不改变状态的事件总是分发
            autoDeal = true;
            break;
         }

         // A state event is dispatched only when it changes the state, so a second ON_PAUSE while
         // already PAUSED reaches no observer; non-state events and SYNC_ON_CREATE always pass.
         boolean isStateChanged = autoDeal || this.lifeState != nextState;
         // Stored even when the list is empty, so isLifecycleBlocked in ContainerActivity sees the
         // state with no observer registered.
         this.lifeState = nextState;
         if (!this.observers.isEmpty() && isStateChanged) {
            new StringBuilder("lifeState:").append(this.lifeState).append(",LifeEvent:").append(event).toString();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

            Iterator iterator;
            ContainerLifecycle containerLifecycle;
            // Creation goes to observers with no state yet or still INITIALIZED; those already
            // CREATED or later, PAUSED or STOPED ones included, are skipped, which limits the
            // replay from addObservers to new observers.
            if (event == LifeEvent.ON_CREATE) {
               iterator = this.observers.iterator();

               while(iterator.hasNext()) {
                  containerLifecycle = (ContainerLifecycle)iterator.next();
                  if (containerLifecycle.getLifeState() == null || !containerLifecycle.getLifeState().isAtLeast(LifeState.CREATED)) {
                     try {
                        containerLifecycle.onCreate(activity);
                     } catch (Exception e) {
                        e.printStackTrace();
                     } finally {
                        // Set in finally so an observer whose onCreate threw is still marked
                        // CREATED and is not retried.
                        containerLifecycle.setLifeState(LifeState.CREATED);
                     }
                  }
               }
            } else if (event == LifeEvent.ON_START) {
               iterator = this.observers.iterator();

               while(iterator.hasNext()) {
                  containerLifecycle = (ContainerLifecycle)iterator.next();
                  // Equality rather than ordering: an observer is skipped only if it is exactly
                  // STARTED, so one that went PAUSED or STOPED is started again.
                  if (LifeState.STARTED != containerLifecycle.getLifeState()) {
                     try {
                        containerLifecycle.onStart(activity);
                     } catch (Exception e) {
                        e.printStackTrace();
                     } finally {
                        containerLifecycle.setLifeState(LifeState.STARTED);
                     }
                  }
               }
            } else if (event == LifeEvent.ON_SAVE_INSTANCE_STATE) {
               // Saving state is passed to each observer's onRestoreState with the outgoing
               // bundle, every time and without touching observer state.
               iterator = this.observers.iterator();

               while(iterator.hasNext()) {
                  containerLifecycle = (ContainerLifecycle)iterator.next();

                  try {
                     containerLifecycle.onRestoreState(activity, bundle);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } else if (event == LifeEvent.ON_RESUME) {
               // On resume observers receive onRestart, not onResume; onResume is used for the
               // first-frame event below.
               iterator = this.observers.iterator();

               while(iterator.hasNext()) {
                  containerLifecycle = (ContainerLifecycle)iterator.next();
                  if (LifeState.RESUMED != containerLifecycle.getLifeState()) {
                     try {
                        containerLifecycle.onRestart(activity);
                     } catch (Exception e) {
                        e.printStackTrace();
                     } finally {
                        containerLifecycle.setLifeState(LifeState.RESUMED);
                     }
                  }
               }
            } else if (event == LifeEvent.ON_FIRST_FRAME) {
               // ContainerActivity sends this only from its first window focus change, and every
               // observer gets it with no state check.
               iterator = this.observers.iterator();

               while(iterator.hasNext()) {
                  containerLifecycle = (ContainerLifecycle)iterator.next();

                  try {
                     containerLifecycle.onResume(activity);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } else if (event == LifeEvent.ON_CONTAINER_PAGE_VISIBLE) {
               // Page visibility maps to onPostResume and, like the first frame, reaches every
               // observer.
               iterator = this.observers.iterator();

               while(iterator.hasNext()) {
                  containerLifecycle = (ContainerLifecycle)iterator.next();

                  try {
                     containerLifecycle.onPostResume(activity);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } else if (event == LifeEvent.ON_PAUSE) {
               iterator = this.observers.iterator();

               while(iterator.hasNext()) {
                  containerLifecycle = (ContainerLifecycle)iterator.next();
                  // Only an observer already PAUSED is skipped; it is marked PAUSED even if
                  // onPause threw.
                  if (LifeState.PAUSED != containerLifecycle.getLifeState()) {
                     try {
                        containerLifecycle.onPause(activity);
                     } catch (Exception e) {
                        e.printStackTrace();
                     } finally {
                        containerLifecycle.setLifeState(LifeState.PAUSED);
                     }
                  }
               }
            } else if (event == LifeEvent.ON_STOP) {
               iterator = this.observers.iterator();

               while(iterator.hasNext()) {
                  containerLifecycle = (ContainerLifecycle)iterator.next();
                  if (LifeState.STOPED != containerLifecycle.getLifeState()) {
                     try {
                        containerLifecycle.onStop(activity);
                     } catch (Exception e) {
                        e.printStackTrace();
                     } finally {
                        containerLifecycle.setLifeState(LifeState.STOPED);
                     }
                  }
               }
            } else if (event == LifeEvent.ON_DESTROY) {
               iterator = this.observers.iterator();

               while(iterator.hasNext()) {
                  containerLifecycle = (ContainerLifecycle)iterator.next();
                  // Destruction is sent once per observer; ContainerActivity clears the list after
                  // this returns.
                  if (LifeState.DESTROYED != containerLifecycle.getLifeState()) {
                     try {
                        containerLifecycle.onDestroy(activity);
                     } catch (Exception e) {
                        e.printStackTrace();
                     } finally {
                        containerLifecycle.setLifeState(LifeState.DESTROYED);
                     }
                  }
               }
            } else if (event == LifeEvent.ON_NEW_INTENT) {
               // The intent is the one ContainerActivity has just stored with setIntent.
               iterator = this.observers.iterator();

               while(iterator.hasNext()) {
                  containerLifecycle = (ContainerLifecycle)iterator.next();

                  try {
                     containerLifecycle.onNewIntent(activity, intent);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } else if (event == LifeEvent.ON_ACTIVITY_RESULT) {
               iterator = this.observers.iterator();

               while(iterator.hasNext()) {
                  containerLifecycle = (ContainerLifecycle)iterator.next();

                  try {
                     // The codes come from extras put there by ContainerActivity, and a missing
                     // extra reads as -1; the intent must not be null, which ContainerActivity
                     // ensures.
                     containerLifecycle.onActivityResult(activity, intent.getIntExtra("requestCode", -1), intent.getIntExtra("resultCode", -1), intent);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } else {
               // The back-key event is the one event handled in this last branch; any other value
               // is rejected.
               if (event != LifeEvent.ON_KEY_DOWN_BACK) {
                  throw new IllegalArgumentException(" state error");
               }

               iterator = this.observers.iterator();

               while(iterator.hasNext()) {
                  containerLifecycle = (ContainerLifecycle)iterator.next();

                  // Each observer's onBackPressed runs before ContainerActivity calls finish.
                  try {
                     containerLifecycle.onBackPressed(activity);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }
         }

      }
   }

   /**
    * addObservers：添加观察者。
    * @param observers 观察者
    */
   @MainThread
   public void addObservers(ContainerLifecycle... observers) {
      // A null array is ignored entirely, with no replay.
      if (observers != null) {
         int i;
         for(i = 0; i < observers.length; ++i) {
            // contains relies on equals, so an observer already in the list, or repeated within
            // the same call, is added once; list order is the order of first registration.
            if (!this.observers.contains(observers[i])) {
               this.observers.add(observers[i]);
            }
         }

         ContainerActivity activity = this.activityRef.get();
         if (activity != null) {
            // Replays creation: only observers without a CREATED-or-later state get onCreate, and
            // none of them is caught up with start or resume.
            this.dispatchLifeEvent(LifeEvent.SYNC_ON_CREATE, null, null);
         }
      }

   }
}
