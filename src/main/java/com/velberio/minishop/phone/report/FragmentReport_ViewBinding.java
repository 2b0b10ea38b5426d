/*
 * Connects FragmentReport to its inflated layout. The constructor finds each required view by id,
 * casts it into the matching field on the fragment, and attaches debounced click listeners that
 * call the fragment's handler methods. The three clear-filter buttons only get click handlers and
 * are not stored on the fragment. unbind undoes all of this: it nulls the fragment's fields,
 * removes every listener and drops the held views. It is valid only once after construction; a
 * second call throws IllegalStateException.
 */
package com.velberio.minishop.phone.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velberio.minishop.R;
import com.velberio.minishop.uicomponent.button.ImageButtonWithTip;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentReport_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  private FragmentReport target;

  /**
   * This and the following View fields keep every clicked view, including the clear buttons that
   * the fragment does not store, so unbind can remove their listeners.
   */
  private View homeMenuView;

  private View reportOptionsView;

  private View reportGraphView;

  private View exportCsvView;

  private View filterByEmployeeView;

  private View filterByCustomerView;

  private View filterByProductView;

  private View clearCustomerFilterView;

  private View clearProductFilterView;

  private View clearEmployeeFilterView;

  @UiThread
  public FragmentReport_ViewBinding(final FragmentReport target, View source) {
    this.target = target;

    View view;
    // Fails with an error that includes the description string when the layout has no view with
    // this id. The string names the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.phone_report_toggle_menu, "field 'homeMenuButton' and method 'onHomeMenuClicked'");
    // Checks that the view is an ImageButtonWithTip. If it is not, it fails with a message that
    // names the field.
    target.homeMenuButton = Utils.castView(view, R.id.phone_report_toggle_menu, "field 'homeMenuButton'", ImageButtonWithTip.class);
    homeMenuView = view;
    // Debouncing drops a rapid second tap so the handler does not run twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHomeMenuClicked();
      }
    });
    // The options, graph and export buttons below follow the same steps: find, cast into the
    // fragment field, keep the view, then attach a debounced handler.
    view = Utils.findRequiredView(source, R.id.menu_phone_report_options, "field 'reportOptionsMenuButton' and method 'onReportOptionsMenuClicked'");
    target.reportOptionsMenuButton = Utils.castView(view, R.id.menu_phone_report_options, "field 'reportOptionsMenuButton'", ImageButtonWithTip.class);
    reportOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReportOptionsMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_report_graph, "field 'reportGraphMenuButton' and method 'reportGraphMenuOnclicked'");
    target.reportGraphMenuButton = Utils.castView(view, R.id.phone_report_graph, "field 'reportGraphMenuButton'", ImageButtonWithTip.class);
    reportGraphView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reportGraphMenuOnclicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_phone_report_btnExportCsv, "field 'exportCSVMenuButton' and method 'exportCsvMenuOnClick'");
    target.exportCSVMenuButton = Utils.castView(view, R.id.fragment_phone_report_btnExportCsv, "field 'exportCSVMenuButton'", ImageButtonWithTip.class);
    exportCsvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.exportCsvMenuOnClick();
      }
    });
    // These views have no click handler, so lookup and cast are combined in one call and nothing
    // is kept here for unbind.
    target.reportTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_phone_report_title, "field 'reportTitleTextView'", TextView.class);
    target.reportTypeSpinner = Utils.findRequiredViewAsType(source, R.id.fragment_phone_report_options_ReportType, "field 'reportTypeSpinner'", Spinner.class);
    target.periodOptionsLinearLayout = Utils.findRequiredViewAsType(source, R.id.fragment_phone_report_options_periodLayout, "field 'periodOptionsLinearLayout'", LinearLayout.class);
    target.periodTypeSpinner = Utils.findRequiredViewAsType(source, R.id.fragment_phone_report_options_ReportPeriod, "field 'periodTypeSpinner'", Spinner.class);
    target.firstColumNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_phone_report_lblName, "field 'firstColumNameTextView'", TextView.class);
    target.secondColumNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_phone_report_lblName_1, "field 'secondColumNameTextView'", TextView.class);
    // The three filter text views are both stored on the fragment and clickable, so each one is
    // also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.fragment_phone_report_filterByEmployeeTexView, "field 'filterByEmployeeTextView' and method 'filterByEmployeeOptionOnClicked'");
    target.filterByEmployeeTextView = Utils.castView(view, R.id.fragment_phone_report_filterByEmployeeTexView, "field 'filterByEmployeeTextView'", TextView.class);
    filterByEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.filterByEmployeeOptionOnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_phone_report_filterByCustomerTexView, "field 'filterByCustomerTextView' and method 'filterByCustomerOptionOnClicked'");
    target.filterByCustomerTextView = Utils.castView(view, R.id.fragment_phone_report_filterByCustomerTexView, "field 'filterByCustomerTextView'", TextView.class);
    filterByCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.filterByCustomerOptionOnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_phone_report_filterByProductTexView, "field 'filterByProductTextView' and method 'filterByProductOptionOnClicked'");
    target.filterByProductTextView = Utils.castView(view, R.id.fragment_phone_report_filterByProductTexView, "field 'filterByProductTextView'", TextView.class);
    filterByProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.filterByProductOptionOnClicked();
      }
    });
    // The clear buttons are needed only for their click handlers. The layout must still contain
    // them, or binding fails.
    view = Utils.findRequiredView(source, R.id.clearCustomerFilterImageButton, "method 'clearCustomerFilter'");
    clearCustomerFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearCustomerFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearProductFilterImageButton, "method 'clearProductFilter'");
    clearProductFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearProductFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearEmployeeFilterImageButton, "method 'clearEmployeeFilter'");
    clearEmployeeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearEmployeeFilter();
      }
    });
  }

  /**
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable before the field is nulled, so the fields below can still be
    // cleared through it.
    FragmentReport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views so it does not hold onto a layout that has been
    // torn down.
    target.homeMenuButton = null;
    target.reportOptionsMenuButton = null;
    target.reportGraphMenuButton = null;
    target.exportCSVMenuButton = null;
    target.reportTitleTextView = null;
    target.reportTypeSpinner = null;
    target.periodOptionsLinearLayout = null;
    target.periodTypeSpinner = null;
    target.firstColumNameTextView = null;
    target.secondColumNameTextView = null;
    target.filterByEmployeeTextView = null;
    target.filterByCustomerTextView = null;
    target.filterByProductTextView = null;

    // Each listener captures the fragment. Removing them stops the views from keeping the fragment
    // reachable.
    homeMenuView.setOnClickListener(null);
    homeMenuView = null;
    reportOptionsView.setOnClickListener(null);
    reportOptionsView = null;
    reportGraphView.setOnClickListener(null);
    reportGraphView = null;
    exportCsvView.setOnClickListener(null);
    exportCsvView = null;
    filterByEmployeeView.setOnClickListener(null);
    filterByEmployeeView = null;
    filterByCustomerView.setOnClickListener(null);
    filterByCustomerView = null;
    filterByProductView.setOnClickListener(null);
    filterByProductView = null;
    clearCustomerFilterView.setOnClickListener(null);
    clearCustomerFilterView = null;
    clearProductFilterView.setOnClickListener(null);
    clearProductFilterView = null;
    clearEmployeeFilterView.setOnClickListener(null);
    clearEmployeeFilterView = null;
  }
}
