/*
 * Mirrors each LiveData value into one CheckBox so the box shows the observed flag; every value
 * must be a non-null Boolean.
 */
package app.todo.ui;

import android.widget.CheckBox;

import androidx.lifecycle.Observer;

public final class CheckBoxObserver implements Observer {
  public final int kind;
  public final CheckBox checkBox;

  public CheckBoxObserver(CheckBox checkBox, int kind) {
    this.kind = kind;
    this.checkBox = checkBox;
  }

  @Override
  public void onChanged(Object o) {
    switch (kind) {
      default:
        this.checkBox.setChecked((Boolean) o);
    }
  }
}
