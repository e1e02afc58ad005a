/*
 * Holds the payment screen's two plan cards, their price and discount texts, the continue text and
 * the terms text, plus a PaymentViewModel slot. A concrete subclass passes the nine views in the
 * declared parameter order and implements setPaymentModel, whose value getPaymentModel returns.
 */
package com.quarinia.panoslicepro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.ui.payment.PaymentViewModel;

/**
 * Views of activity_payment: the yearly and monthly plan cards with their prices, the continue button and the terms, bound to PaymentViewModel.
 */
public abstract class ActivityPaymentBinding extends ViewDataBinding {
  /**
   * The click listener is attached to this container in the concrete binding, so the plan card
   * itself is the tap target.
   */
  @NonNull
  public final LinearLayout annualBtn;

  @NonNull
  public final TextView annualDiscountedPrice;

  @NonNull
  public final TextView annualPrice;

  @NonNull
  public final TextView discount;

  @NonNull
  public final LinearLayout monthlyBtn;

  @NonNull
  public final TextView monthlyDiscount;

  @NonNull
  public final TextView monthlyPrice;

  /**
   * A TextView rather than a button; the concrete binding attaches the continue listener to it,
   * which makes it clickable.
   */
  @NonNull
  public final TextView paymentButton;

  @NonNull
  public final TextView tcTV;

  @Bindable
  protected PaymentViewModel mPaymentModel;

  protected ActivityPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout annualBtn, TextView annualDiscountedPrice, TextView annualPrice, TextView discount, LinearLayout monthlyBtn, TextView monthlyDiscount, TextView monthlyPrice, TextView paymentButton, TextView tcTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annualBtn = annualBtn;
    this.annualDiscountedPrice = annualDiscountedPrice;
    this.annualPrice = annualPrice;
    this.discount = discount;
    this.monthlyBtn = monthlyBtn;
    this.monthlyDiscount = monthlyDiscount;
    this.monthlyPrice = monthlyPrice;
    this.paymentButton = paymentButton;
    this.tcTV = tcTV;
  }

  public abstract void setPaymentModel(@Nullable PaymentViewModel paymentModel);

  @Nullable
  public PaymentViewModel getPaymentModel() {
    return mPaymentModel;
  }
}
