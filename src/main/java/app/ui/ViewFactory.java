/*
 * Callback contract for a component that builds item views and is told, by an int counter, when an
 * item is clicked, long-clicked, removed or moved.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public interface ViewFactory {

    View newInstance(@NonNull Context context);

    void onItemClick(int counter);

    void onItemLongClick(int counter);

    void onItemRemoved(int counter);

    void onItemMoved(int counter);
}
