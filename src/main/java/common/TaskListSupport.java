/*
 * Static helpers for the task list: finding a scrollable view in a hierarchy, scheduling or
 * cancelling a task's exact reminder broadcast, a Myers diff over a TaskDiffCallback, building
 * section headers for grouped tasks, binary searches, and null checks that throw trimmed
 * NullPointerExceptions. updateAlarm rebuilds the same receiver intent through createAlarmIntent
 * and uses the task id as request code, so a later call finds the PendingIntent an earlier call
 * created. The instance part supplies do-nothing or false/zero defaults and a subscribeObserver
 * entry that checks the observer, hands it to subscribeActual, and sends non-fatal failures
 * through throwIfFatal and reportError before rethrowing them wrapped.
 */
package common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.collection.ArraySet;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import app.tasklist.DiffResult;
import app.tasklist.Range;
import app.tasklist.Snake;
import app.tasklist.SnakeComparator;
import app.tasklist.TaskDiffCallback;

import io.github.welvotec.todo.App;
import io.github.welvotec.todo.R;
import io.github.welvotec.todo.ui.notification.NotificationReceiver;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;

import model.Task;

import util.TimeOfDay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class TaskListSupport {

   /**
    * The int arrays below list framework attribute ids; an index into one of them picks the
    * attribute at that position, so reordering entries changes what each index means.
    */
   public static final int[] VIEW_TAG_ATTRS = new int[] {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
   public static final int[] EMPTY_INT_ARRAY = new int[0];
   public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
   /**
    * Orders the snakes that calculateDiff collects before they are handed to DiffResult.
    */
   public static final SnakeComparator POSITION_COMPARATOR = new SnakeComparator();
   public static final int[] VECTOR_DRAWABLE_ATTRS = new int[] {
      android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width, android.R.attr.alpha,
      android.R.attr.autoMirrored, android.R.attr.tintMode, android.R.attr.viewportWidth, android.R.attr.viewportHeight
   };
   public static final int[] VECTOR_GROUP_ATTRS = new int[] {
      android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX, android.R.attr.scaleY,
      android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY
   };
   public static final int[] VECTOR_PATH_ATTRS = new int[] {
      android.R.attr.name,
      android.R.attr.fillColor,
      android.R.attr.pathData,
      android.R.attr.strokeColor,
      android.R.attr.strokeWidth,
      android.R.attr.trimPathStart,
      android.R.attr.trimPathEnd,
      android.R.attr.trimPathOffset,
      android.R.attr.strokeLineCap,
      android.R.attr.strokeLineJoin,
      android.R.attr.strokeMiterLimit,
      android.R.attr.strokeAlpha,
      android.R.attr.fillAlpha,
      android.R.attr.fillType
   };
   public static final int[] VECTOR_CLIP_PATH_ATTRS = new int[] {android.R.attr.name, android.R.attr.pathData};
   public static final int[] VECTOR_DRAWABLE_ICON_ATTRS = new int[] {android.R.attr.drawable};
   public static final int[] ANIMATOR_ATTRS = new int[] {android.R.attr.name, android.R.attr.animation};
   /**
    * Same ids in the same order as VECTOR_DRAWABLE_ATTRS.
    */
   public static final int[] VECTOR_DRAWABLE_COMPAT_ATTRS = new int[] {
      android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width, android.R.attr.alpha,
      android.R.attr.autoMirrored, android.R.attr.tintMode, android.R.attr.viewportWidth, android.R.attr.viewportHeight
   };
   public static final int[] VECTOR_GROUP_COMPAT_ATTRS = new int[] {
      android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX, android.R.attr.scaleY,
      android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY
   };
   /**
    * Same list as VECTOR_PATH_ATTRS without fillType: 13 entries instead of 14.
    */
   public static final int[] VECTOR_PATH_COMPAT_ATTRS = new int[] {
      android.R.attr.name,
      android.R.attr.fillColor,
      android.R.attr.pathData,
      android.R.attr.strokeColor,
      android.R.attr.strokeWidth,
      android.R.attr.trimPathStart,
      android.R.attr.trimPathEnd,
      android.R.attr.trimPathOffset,
      android.R.attr.strokeLineCap,
      android.R.attr.strokeLineJoin,
      android.R.attr.strokeMiterLimit,
      android.R.attr.strokeAlpha,
      android.R.attr.fillAlpha
   };
   public static final int[] VECTOR_CLIP_PATH_COMPAT_ATTRS;

   static {
      VECTOR_CLIP_PATH_COMPAT_ATTRS = new int[]{android.R.attr.name, android.R.attr.pathData};
   }

   /**
    * Depth-first in child order: returns the first visible child that is one of the listed
    * scrolling widget types; otherwise it searches inside a visible ViewGroup child before moving
    * to the next sibling. Returns null when nothing matches, including for a group with no
    * children.
    */
   public static View findScrollableChild(ViewGroup group) {
      int index = 0;

      while (true) {
         if (index >= group.getChildCount()) {
            return null;
         }

         View child = group.getChildAt(index);
         // 0 is View.VISIBLE; invisible and gone children are skipped together with everything
         // under them.
         if (child.getVisibility() == 0) {
            boolean scrollable;
            // The labeled blocks form an instanceof chain: any match jumps past the false
            // assignment and sets scrollable to true.
            classify: {
               scrollableType: {
                  if (!(child instanceof ScrollView)) {
                     if (child instanceof HorizontalScrollView) {
                        break scrollableType;
                     }

                     if (child instanceof NestedScrollView) {
                        break scrollableType;
                     }

                     if (child instanceof AbsListView) {
                        break scrollableType;
                     }

                     if (child instanceof RecyclerView) {
                        break scrollableType;
                     }

                     if (child instanceof ViewPager) {
                        break scrollableType;
                     }

                     if (child instanceof WebView) {
                        break scrollableType;
                     }

                     scrollable = false;
                     break classify;
                  }
               }

               scrollable = true;
            }

            if (scrollable) {
               return child;
            }

            if (child instanceof ViewGroup) {
               child = findScrollableChild((ViewGroup)child);
               if (child != null) {
                  return child;
               }
            }
         }

         ++index;
      }
   }

   /**
    * Explicit broadcast to NotificationReceiver with the task id under "taskId"; updateAlarm
    * rebuilds it to find, replace or cancel the same PendingIntent.
    */
   public static Intent createAlarmIntent(Task task) {
      Intent intent = (new Intent(App.getAppContext(), NotificationReceiver.class)).putExtra("taskId", task.id);
      requireNotNullArg(intent, "intent.putExtra(NotificationsManager.TaskId, id)");
      return intent;
   }

   /**
    * Shallow copy that keeps order; null gives null, and the elements themselves are shared, not
    * cloned.
    */
   public static ArrayList copyList(ArrayList list) {
      if (list == null) {
         return null;
      } else {
         ArrayList copy = new ArrayList(list.size());
         Iterator iterator = list.iterator();
         while (iterator.hasNext()) {
            copy.add(iterator.next());
         }
         return copy;
      }
   }

   /**
    * Start of today in local time as epoch millis: the Date(year, month, day) constructor drops
    * hours, minutes, seconds and milliseconds. buildGroupHeaders compares task dates to this value
    * with ==, so a date counts as today only when it is exactly this midnight.
    */
   public static long todayMillis() {
      Date now = Calendar.getInstance().getTime();
      return (new Date(now.getYear(), now.getMonth(), now.getDate())).getTime();
   }

   /**
    * Null becomes a NullPointerException. The listed types pass through unchanged and any other
    * type is wrapped in UndeliverableException. The result is printed and handed to the current
    * thread's uncaught-exception handler rather than thrown.
    */
   public static void reportError(Throwable error) {
      if (error == null) {
         error = new NullPointerException("onError called with a null Throwable."
               .concat(" Null values are generally not allowed in 3.x operators and sources."));
      } else if (!(error instanceof OnErrorNotImplementedException
            || error instanceof IllegalStateException
            || error instanceof NullPointerException
            || error instanceof IllegalArgumentException)) {
         error = new UndeliverableException(error);
      }

      error.printStackTrace();
      Thread thread = Thread.currentThread();
      // The error goes straight to the current thread's handler and is not thrown back to the
      // caller; when the thread has no handler of its own, getUncaughtExceptionHandler returns its
      // thread group.
      thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
   }

   /**
    * Rethrows only VirtualMachineError, ThreadDeath and LinkageError. Any other throwable, and
    * null, returns normally so the caller can go on and handle it.
    */
   public static void throwIfFatal(Throwable error) {
      if (error instanceof VirtualMachineError) {
         throw (VirtualMachineError)error;
      } else if (error instanceof ThreadDeath) {
         throw (ThreadDeath)error;
      } else if (error instanceof LinkageError) {
         throw (LinkageError)error;
      }
   }

   /**
    * Searches the first size entries of an ascending array. Returns an index holding value, or the
    * bitwise complement of the insertion point when value is absent. Example: array {2,5,9}, size
    * 3, value 6: mid 1 (5<6) sets low 2; mid 2 (9>6) sets high 1; the loop ends and the method
    * returns ~2 = -3.
    */
   public static int binarySearchIndex(int size, int value, int[] array) {
      int high = size - 1;
      int low = 0;

      while (low <= high) {
         // The unsigned shift halves the sum and stays non-negative even when low + high overflows
         // int.
         int mid = low + high >>> 1;
         int midValue = array[mid];
         if (midValue < value) {
            low = mid + 1;
         } else {
            if (midValue <= value) {
               return mid;
            }

            high = mid - 1;
         }
      }

      return ~low;
   }

   /**
    * Same search over longs, with the parameters ordered array, size, value.
    */
   public static int binarySearchLong(long[] array, int size, long value) {
      int high = size - 1;
      int low = 0;

      while (low <= high) {
         int mid = low + high >>> 1;
         long midValue = array[mid];
         if (midValue < value) {
            low = mid + 1;
         } else {
            if (midValue <= value) {
               return mid;
            }

            high = mid - 1;
         }
      }

      return ~low;
   }

   // Myers diff: splits the ranges at the middle snake until no range is left.
   public static DiffResult calculateDiff(TaskDiffCallback callback) {
      // The pending ranges form a stack. Each pop searches that range's middle snake, then pushes
      // the part before the snake and the part after it. A range with either side empty produces
      // no snake and is retired.
      int oldSize = callback.getOldListSize();
      int newSize = callback.getNewListSize();
      ArrayList snakes = new ArrayList();
      ArrayList ranges = new ArrayList();
      ranges.add(new Range(oldSize, newSize));
      // max offsets a diagonal k to array index max + k, so negative diagonals map to valid
      // indexes. Example: old size 3 and new size 5 give max 2 + 8 = 10 and arrays of 20 entries.
      int max = Math.abs(oldSize - newSize) + (oldSize + newSize);
      int length = max * 2;
      int[] forward = new int[length];
      int[] backward = new int[length];
      // Ranges that end without a snake are kept here and reused for later sub-ranges instead of
      // allocating new ones.
      ArrayList recycledRanges = new ArrayList();

      while (!ranges.isEmpty()) {
         // Pops the last range pushed, so the after-snake part (pushed second) is handled before
         // the before-snake part.
         Range range = (Range)ranges.remove(ranges.size() - 1);
         int oldStart = range.oldListStart;
         int oldEnd = range.oldListEnd;
         int newStart = range.newListStart;
         int newEnd = range.newListEnd;
         int oldLength = oldEnd - oldStart;
         int newLength = newEnd - newStart;
         Snake snake;
         search: {
            // With no old items or no new items left there is no snake to find; snake stays null
            // and the range goes to the recycle list.
            if (oldLength >= 1 && newLength >= 1) {
               int delta = oldLength - newLength;
               // dLimit is the largest number of edits to try from each end: half the combined
               // length, rounded up. Example: lengths 3 and 5 give (8 + 1) / 2 = 4.
               int dLimit = (oldLength + newLength + 1) / 2;
               int fromIndex = max - dLimit - 1;
               int toIndex = max + dLimit + 1;
               // Only the diagonals this range can reach are reset. Forward paths start at x 0;
               // backward paths start at x oldLength, shifted by delta because their diagonals are
               // centred on the end corner.
               Arrays.fill(forward, fromIndex, toIndex, 0);
               Arrays.fill(backward, fromIndex + delta, toIndex + delta, oldLength);
               boolean checkInForward;
               // With an odd delta the two paths can first overlap during a forward step, and with
               // an even delta during a backward step, so overlap is checked only on that side.
               // delta % 2 is non-zero for negative odd values too.
               if (delta % 2 != 0) {
                  checkInForward = true;
               } else {
                  checkInForward = false;
               }

               int d = 0;
               outer:
               while (d <= dLimit) {
                  int minusD = -d;
                  int k = minusD;
                  boolean reverse;
                  while (true) {
                     if (k <= d) {
                        int x;
                        boolean removal;
                        // On the lowest diagonal the path can only come from k + 1 (an insertion,
                        // x unchanged); on the highest only from k - 1 (a removal, x + 1). In
                        // between it continues whichever neighbour reached the larger x, and a tie
                        // counts as a removal.
                        if (k != minusD) {
                           if (k != d) {
                              int index = max + k;
                              if (forward[index - 1] < forward[index + 1]) {
                                 x = forward[max + k + 1];
                                 removal = false;
                              } else {
                                 x = forward[max + k - 1] + 1;
                                 removal = true;
                              }
                           } else {
                              x = forward[max + k - 1] + 1;
                              removal = true;
                           }
                        } else {
                           x = forward[max + k + 1];
                           removal = false;
                        }

                        // Follows the diagonal while old and new items match; that run of equal
                        // items is the candidate snake.
                        int y = x - k;
                        for (; x < oldLength && y < newLength && callback.areItemsEqual(oldStart + x, newStart + y); x++, y++) {
                        }

                        int index = max + k;
                        forward[index] = x;
                        // Compares only the diagonals the backward pass filled in the previous
                        // round, delta-d+1 to delta+d-1. If the forward x has reached or passed
                        // the backward x on the same diagonal, the matching run from backwardX to
                        // x is the middle snake.
                        if (checkInForward && k >= delta - d + 1 && k <= delta + d - 1) {
                           int backwardX = backward[index];
                           if (x >= backwardX) {
                              snake = new Snake();
                              snake.x = backwardX;
                              snake.y = backwardX - k;
                              snake.size = x - backwardX;
                              snake.removal = removal;
                              reverse = false;
                              break;
                           }
                        }

                        k += 2;
                        continue;
                     }

                     // The backward pass mirrors the forward one from the end corner: the diagonal
                     // is backK shifted by delta, x moves down toward 0, and the choice between
                     // neighbours is reversed.
                     int backK = minusD;
                     while (true) {
                        if (backK <= d) {
                           int shiftedK = backK + delta;
                           int x;
                           boolean removal;
                           if (shiftedK != d + delta) {
                              if (shiftedK != minusD + delta) {
                                 int index = max + shiftedK;
                                 if (backward[index - 1] < backward[index + 1]) {
                                    x = backward[max + shiftedK - 1];
                                    removal = false;
                                 } else {
                                    x = backward[max + shiftedK + 1] - 1;
                                    removal = true;
                                 }
                              } else {
                                 x = backward[max + shiftedK + 1] - 1;
                                 removal = true;
                              }
                           } else {
                              x = backward[max + shiftedK - 1];
                              removal = false;
                           }

                           int y = x - shiftedK;
                           // Walks back while the items just before (x, y) match.
                           for (; x > 0 && y > 0 && callback.areItemsEqual(oldStart + x - 1, newStart + y - 1); x--, y--) {
                           }

                           int index = max + shiftedK;
                           backward[index] = x;
                           // Compares against the forward diagonals of this same round, -d to d.
                           // Overlap means the forward x is at or beyond this backward x, and the
                           // snake runs from x to forwardX.
                           if (!checkInForward && shiftedK >= minusD && shiftedK <= d) {
                              int forwardX = forward[index];
                              if (forwardX >= x) {
                                 snake = new Snake();
                                 snake.x = x;
                                 snake.y = x - shiftedK;
                                 snake.size = forwardX - x;
                                 snake.removal = removal;
                                 reverse = true;
                                 break;
                              }
                           }

                           backK += 2;
                           continue;
                        }

                        // Neither pass overlapped at this d, so the search tries one more edit.
                        ++d;
                        continue outer;
                     }

                     break;
                  }

                  snake.reverse = reverse;
                  break search;
               }

               // Reached when every d up to dLimit ends without the two passes meeting; the
               // message blames items that change while the diff runs.
               throw new IllegalStateException("DiffUtil hit an unexpected case while trying to calculate the optimal path. Please make sure your data is not changing during the diff calculation.");
            }

            snake = null;
         }

         if (snake != null) {
            // A zero-length snake still splits the range but is not kept in the result.
            if (snake.size > 0) {
               snakes.add(snake);
            }

            // Snake coordinates were relative to the range; adding its starts makes them absolute
            // list positions.
            snake.x += range.oldListStart;
            snake.y += range.newListStart;
            Range newRange;
            if (recycledRanges.isEmpty()) {
               newRange = new Range();
            } else {
               newRange = (Range)recycledRanges.remove(recycledRanges.size() - 1);
            }

            newRange.oldListStart = range.oldListStart;
            newRange.newListStart = range.newListStart;
            // The before-part ends at the snake's start. For a forward snake it stops one old item
            // earlier after a removal step, or one new item earlier after an insertion step.
            if (snake.reverse) {
               newRange.oldListEnd = snake.x;
               newRange.newListEnd = snake.y;
            } else if (snake.removal) {
               newRange.oldListEnd = snake.x - 1;
               newRange.newListEnd = snake.y;
            } else {
               newRange.oldListEnd = snake.x;
               newRange.newListEnd = snake.y - 1;
            }

            ranges.add(newRange);
            // The popped range is reused as the after-part, starting past the snake. For a reverse
            // snake the edit step that follows it is also skipped, on the old side for a removal
            // and on the new side otherwise.
            if (snake.reverse) {
               if (snake.removal) {
                  range.oldListStart = snake.x + snake.size + 1;
                  range.newListStart = snake.y + snake.size;
               } else {
                  range.oldListStart = snake.x + snake.size;
                  range.newListStart = snake.y + snake.size + 1;
               }
            } else {
               range.oldListStart = snake.x + snake.size;
               range.newListStart = snake.y + snake.size;
            }

            ranges.add(range);
         } else {
            recycledRanges.add(range);
         }
      }

      // The snakes are sorted with POSITION_COMPARATOR and handed to DiffResult together with the
      // two scratch arrays.
      Collections.sort(snakes, POSITION_COMPARATOR);
      return new DiffResult(callback, snakes, forward, backward);
   }

   /**
    * On null, skips the stack frames before this class, then the run of frames inside it, and
    * names the first frame after that as the caller. Because updateAlarm is in this class too, a
    * null task there is reported against updateAlarm's caller. The thrown exception's trace is
    * trimmed to start outside this class.
    */
   public static void checkParameterNotNull(Object value, String name) {
      if (value == null) {
         int index = 0;
         StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
         String className = TaskListSupport.class.getName();

         while(!stackTrace[index].getClassName().equals(className)) {
            ++index;
         }

         while(stackTrace[index].getClassName().equals(className)) {
            ++index;
         }

         StringBuilder method = new StringBuilder();
         StackTraceElement caller = stackTrace[index];
         method.append(caller.getClassName());
         method.append(".");
         method.append(caller.getMethodName());
         StringBuilder message = new StringBuilder("Parameter specified as non-null is null: method ");
         message.append(method.toString());
         message.append(", parameter ");
         message.append(name);
         NullPointerException exception = new NullPointerException(message.toString());
         trimStackTrace(exception);
         throw exception;
      }
   }

   /**
    * The message is the given expression text followed by " must not be null"; the trace is
    * trimmed the same way as in checkParameterNotNull.
    */
   public static void requireNotNullArg(Object value, String expression) {
      if (value == null) {
         StringBuilder message = new StringBuilder();
         message.append(expression);
         message.append(" must not be null");
         NullPointerException exception = new NullPointerException(message.toString());
         trimStackTrace(exception);
         throw exception;
      }
   }

   /**
    * Drops every frame up to and including the last one from this class, so the trace starts at
    * the code that called in. With no such frame, lastIndex stays -1 and the whole trace is kept.
    */
   public static void trimStackTrace(NullPointerException exception) {
      int lastIndex = -1;
      String className = TaskListSupport.class.getName();
      StackTraceElement[] stackTrace = exception.getStackTrace();
      int length = stackTrace.length;

      for(int i = 0; i < length; ++i) {
         if (className.equals(stackTrace[i].getClassName())) {
            lastIndex = i;
         }
      }

      exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, length));
   }

   /**
    * If either list is null, returns the other list itself, not a copy. Otherwise the ArraySet
    * union drops elements equal under equals, so the result can be shorter than the two sizes
    * added, and its order need not follow the inputs.
    */
   public static List concatLists(ArrayList first, ArrayList second) {
      if (first == null) {
         return second;
      } else if (second == null) {
         return first;
      } else {
         int size = first.size();
         size += second.size();
         // The summed size only sets the initial capacity.
         ArraySet set = new ArraySet(size);
         set.addAll(first);
         set.addAll(second);
         return new ArrayList(set);
      }
   }

   /**
    * Tests against the rectangle filled by getGlobalVisibleRect, so x and y must be in those same
    * global coordinates; casting to int drops any fraction.
    */
   public static boolean isPointInView(View view, float x, float y) {
      Rect rect = new Rect();
      view.getGlobalVisibleRect(rect);
      return rect.contains((int)x, (int)y);
   }

   /**
    * With no alarm time, cancels any reminder already scheduled for the task. With one, schedules
    * an exact broadcast on the task's date at that hour and minute, unless that moment has passed.
    * The task id is the request code in both branches, so a task's reminder is replaced or
    * cancelled rather than duplicated.
    */
   public static final void updateAlarm(Task task) {
      checkParameterNotNull(task, "task");
      TimeOfDay reminder = task.getAlarm();
      AlarmManager manager = null;
      if (reminder == null) {
         Intent intent = createAlarmIntent(task);
         int requestCode = task.id;
         // FLAG_NO_CREATE | FLAG_IMMUTABLE: only looks up an already scheduled alarm
         if (PendingIntent.getBroadcast(App.getAppContext(), requestCode, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
            // Fetched a second time to get the instance to cancel: cancel() invalidates the
            // PendingIntent and AlarmManager.cancel removes its scheduled alarm.
            PendingIntent pending = PendingIntent.getBroadcast(App.getAppContext(), task.id, createAlarmIntent(task), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            pending.cancel();
            Object systemService = App.getAppContext().getSystemService(Context.ALARM_SERVICE);
            if (systemService instanceof AlarmManager) {
               manager = (AlarmManager)systemService;
            }

            if (manager != null) {
               manager.cancel(pending);
            }
         }
      } else {
         TimeOfDay time = task.getAlarm();
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(new Date(task.date));
         // Only the hour and minute fields are set; seconds and milliseconds keep whatever
         // task.date carries.
         calendar.set(11, time.hour);
         calendar.set(12, time.minute);
         long triggerAt = calendar.getTime().getTime();
         // A time already in the past is not scheduled, and an alarm set earlier for the task is
         // left as it is.
         if (triggerAt >= System.currentTimeMillis()) {
            // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
            PendingIntent broadcast = PendingIntent.getBroadcast(App.getAppContext(), task.id, createAlarmIntent(task), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Object systemService = App.getAppContext().getSystemService(Context.ALARM_SERVICE);
            if (systemService instanceof AlarmManager) {
               manager = (AlarmManager)systemService;
            }

            if (manager != null) {
               // An exact alarm that may fire while the device is idle.
               manager.setExactAndAllowWhileIdle(0, triggerAt, broadcast);
            }
         }
      }
   }

   // Maps list positions to the titles of the section headers shown above them.
   public static SparseArray buildGroupHeaders(Context context, List tasks, boolean showCompleted) {
      String groupText;
      // A null list gives null rather than an empty map.
      if (tasks == null) {
         return (SparseArray)null;
      } else {
         List<Task> incompleteTasks = new ArrayList();
         List<Task> pinnedTasks = new ArrayList();
         List<Task> completedTasks = new ArrayList();

         // Sorts tasks into three buckets, keeping input order: finished tasks (only when
         // showCompleted is set), pinned tasks, and the rest. With showCompleted off, finished
         // tasks go to the pinned or remaining bucket like any other task. The header keys assume
         // the display order pinned, remaining, finished.
         for (int i = 0; i < tasks.size(); ++i) {
            Task task = (Task) tasks.get(i);
            if (showCompleted && task.finished) {
               completedTasks.add(task);
            } else if (task.pinned) {
               pinnedTasks.add(task);
            } else {
               incompleteTasks.add(task);
            }
         }

         SparseArray groupHeaders = new SparseArray();
         groupHeaders.clear();
         Date now = Calendar.getInstance().getTime();
         int dayOfWeek = now.getDay();
         long todayStart = todayMillis();
         // Later days are built from the calendar day, so a daylight-saving change keeps them at
         // local midnight. The week boundary is next Monday: 5 days ahead on Wednesday (getDay 3),
         // 1 on Sunday.
         long tomorrowStart = new Date(now.getYear(), now.getMonth(), now.getDate() + 1).getTime();
         int daysToMonday = 7 - (dayOfWeek + 6) % 7;
         long daysToEndOfWeek = new Date(now.getYear(), now.getMonth(), now.getDate() + daysToMonday).getTime();
         // The later bound is one week past that Monday. On a Monday daysToMonday is 7, so this
         // week runs to the next Monday and next week to the Monday after it.
         long endOfNextWeek = new Date(now.getYear(), now.getMonth(), now.getDate() + daysToMonday + 7).getTime();
         long lastRemindDate = -1L;
         // Both trackers start at -1, so the first task opens a header unless its date is -1.
         int previousGroup = -1;

         for (int i = 0; i < incompleteTasks.size(); ++i) {
            Task task = incompleteTasks.get(i);
            // A task with the same date as the one before it skips classification. A header is
            // added only when the group changes, so several dates in one group, such as two
            // overdue days, share one header at the first of them.
            if (task.date != lastRemindDate) {
               groupText = "";
               int groupId;

               // A date of 0 gets the no-date header.
               if (task.date == 0L) {
                  groupText = context.getResources().getString(R.string.task_adapter_no_date_group_text);
                  groupId = 1;
               } else if (task.date < todayStart) {
                  groupText = context.getResources().getString(R.string.task_adapter_overdue_group_text);
                  groupId = 2;
               } else if (task.date == todayStart) {
                  groupText = context.getResources().getString(R.string.task_adapter_today_group_text);
                  groupId = 3;
               } else if (task.date == tomorrowStart) {
                  groupText = context.getResources().getString(R.string.task_adapter_tomorrow_group_text);
                  groupId = 4;
               } else {
                  // Dates before the boundary count as this week, and the 7 days from it count as
                  // next week.
                  if (task.date < daysToEndOfWeek) {
                     groupText = context.getResources().getString(R.string.task_adapter_this_week_group_text);
                     groupId = 5;
                  } else if (task.date < endOfNextWeek) {
                     groupText = context.getResources().getString(R.string.task_adapter_next_week_group_text);
                     groupId = 6;
                  } else if (task.date >= endOfNextWeek) {
                     groupText = context.getResources().getString(R.string.task_adapter_later_group_text);
                     groupId = 7;
                  } else {
                     groupId = 0;
                  }
               }

               if (groupId != previousGroup) {
                  // The key is the task's index within the remaining tasks, before any pinned
                  // shift.
                  groupHeaders.put(i, groupText);
                  previousGroup = groupId;
               }
               lastRemindDate = task.date;
            }
         }

         // Pinned tasks come first: a pinned header at 0, and every other header moved down by the
         // pinned count. Example: 2 pinned tasks and headers at 0 and 3 become 0 (pinned), 2 and
         // 5.
         if (!pinnedTasks.isEmpty()) {
            groupText = context.getResources().getString(R.string.task_adapter_fixed_group_text);
            SparseArray pinnedGroupHeaders = new SparseArray();
            pinnedGroupHeaders.put(0, groupText);

            for (int i = 0; i < groupHeaders.size(); ++i) {
               int originalPosition = groupHeaders.keyAt(i);
               pinnedGroupHeaders.put(pinnedTasks.size() + originalPosition, groupHeaders.valueAt(i));
            }

            groupHeaders = pinnedGroupHeaders;
         }

         if (!completedTasks.isEmpty()) {
            groupText = context.getResources().getString(R.string.task_adapter_finished_group_text);
            // The finished header sits just after all pinned and remaining tasks. Example: 2
            // pinned and 4 remaining put it at 6; with neither, it is at 0.
            groupHeaders.put(incompleteTasks.size() + pinnedTasks.size(), groupText);
         }

         return groupHeaders;
      }
   }

   /**
    * From here to isActive each method returns false or 0 or does nothing; a subclass that doesn't
    * override one gets that result.
    */
   public boolean isEnabled() {
      return false;
   }

   public int getPositionForView(View view) {
      return 0;
   }

   public int getHeaderCount() {
      return 0;
   }

   public void onStart() {
   }

   public void onStop() {
   }

   public boolean onKeyEvent(KeyEvent event) {
      return false;
   }

   public void onIndexChanged(int index) {
   }

   public void onRangeChanged(int start, int end) {
   }

   public void onViewStateChanged(View view, int state) {
   }

   public void onStateChanged(int state) {
   }

   public void onViewMoved(View view, int x, int y) {
   }

   public void onViewReleased(View view, float x, float y) {
   }

   public boolean isOverScrollEnabled() {
      return false;
   }

   public boolean isActive() {
      return false;
   }

   /**
    * A null observer fails at once with "observer is null". A NullPointerException from
    * subscribeActual passes through unchanged and fatal errors are rethrown by throwIfFatal.
    * Anything else is reported through reportError and then rethrown inside a NullPointerException
    * with the original as its cause, so callers see only that unchecked type.
    */
   public void subscribeObserver(Observer observer) {
      Objects.requireNonNull(observer, "observer is null");

      try {
         this.subscribeActual(observer);
      } catch (NullPointerException e) {
         throw e;
      } catch (Throwable e) {
         throwIfFatal(e);
         reportError(e);
         NullPointerException wrapper = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
         wrapper.initCause(e);
         throw wrapper;
      }
   }

   /**
    * Does the real subscription; subscribeObserver has already checked that the observer is not
    * null.
    */
   public abstract void subscribeActual(Observer observer);

}
