/*
 * Shows the account's license status and a list of subscription products the user can buy.
 * onCreateView creates a BillingManager bound to this fragment and asks the presenter to load the
 * license. The presenter answers through the BillingView methods showBillingInfo, showLicenseError
 * and showLicenseInfo. Once billing reports ready, product IDs are read once from Firebase
 * Realtime Database and passed to querySkuDetailsWithListener, and the returned SkuDetails are
 * merged into LicenseAdapter on a TaskExecutor task. Tapping a row sends its SKU and type to the
 * presenter, and purchase updates consume items whose SKU starts with "purchase_" and then reload
 * the license.
 */
package com.velberio.minishop.phone.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.dialog2.AlertMessageDialog;
import app.dialog2.WebDialog;
import app.billing.BillingPresenter;
import app.billing.BillingPresenterImpl;
import app.billing.BillingView;
import app.billing2.BillingManager;
import executor.TaskExecutor;
import app.util3.AppLog;

import java.util.ArrayList;
import java.util.List;

public class BuyLicenseFragment

extends PhoneBaseFragment

implements BillingManager.BillingListener, SkuDetailsResponseListener, BillingView
{

	/**
	 * Row-click callback from the adapter to the fragment; setupRecyclerView routes it to
	 * purchaseSku.
	 */
	public interface OnSkuClickListener
	{
		void onSkuClick(SkuDetails aSku);
	}


	/**
	 * Adapter for displaying in app billing items on the screen
	 */
	public class LicenseAdapter
	extends RecyclerView.Adapter<LicenseAdapter.PurchaseViewHolder>
	{
		/**
		 * The list object passed to the constructor; setupRecyclerView passes the fragment's
		 * skuList, so setItems appends to that same list.
		 */
		private List<SkuDetails> items;

		private OnSkuClickListener listener;


		public LicenseAdapter(List<SkuDetails> aItems, OnSkuClickListener aListener)
		{
			items = aItems;
			listener = aListener;
		}


		/**
		 * Merges by SKU id instead of replacing: an incoming entry is appended only if no held
		 * entry has an equal getSku(), and held entries are never updated or removed. For example,
		 * held [a, b] plus incoming [b, c] gives [a, b, c]. Only when nothing is held yet is the
		 * incoming list copied into a new ArrayList.
		 */
		public void setItems(List<SkuDetails> aItems)
		{
			if (items == null)
			{
				items = new ArrayList<>(aItems.size());
				items.addAll(aItems);
			}
			else
			{
				for (SkuDetails aSkuDetail : aItems)
				{
					boolean isExisting = false;
					for (SkuDetails aSkuListItem : items)
					{
						if (aSkuListItem.getSku().equals(aSkuDetail.getSku()))
						{
							isExisting = true;
							break;
						}
					}

					if (!isExisting) items.add(aSkuDetail);
				}
			}

			// A full refresh is used because the positions of the appended rows are not tracked.
			notifyDataSetChanged();
		}


		@Override
		public void onBindViewHolder(PurchaseViewHolder aHolder, int aPosition)
		{
			// Binding also replaces the row's click listener, so a recycled view always reports
			// the SKU it currently shows.
			aHolder.bind(items.get(aPosition), listener);
		}


		@Override
		public PurchaseViewHolder onCreateViewHolder(ViewGroup aParent, int aInt)
		{
			// attachToRoot is false because RecyclerView attaches the row view itself.
			View view = LayoutInflater.from(aParent.getContext()).inflate(R.layout.item_fragment_license_purchase_viewholder, aParent, false);
			return new PurchaseViewHolder(view);
		}


		@Override
		public int getItemCount()
		{
			// A null list counts as zero rows, which onSkuDetailsResponse takes as the empty
			// state.
			return items == null ? 0
			                     : items.size();
		}


		public class PurchaseViewHolder
		extends RecyclerView.ViewHolder
		{
			TextView descriptionView;
			TextView priceView;
			TextView titleView;


			public PurchaseViewHolder(View aItemView)
			{
				super(aItemView);

				titleView = aItemView.findViewById(R.id.item_fragment_license_title);
				descriptionView = aItemView.findViewById(R.id.item_fragment_license_description);
				priceView = aItemView.findViewById(R.id.item_fragment_license_price);
			}


			/**
			 * Title, description and the store's formatted price string come straight from the
			 * SkuDetails; nothing is formatted here.
			 */
			public void bind(final SkuDetails aSku, final OnSkuClickListener aListener)
			{
				titleView.setText(aSku.getTitle());
				descriptionView.setText(aSku.getDescription());
				priceView.setText(aSku.getPrice());
				itemView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// With a null listener the row is shown but tapping it does nothing.
						if (aListener != null)
						{
							aListener.onSkuClick(aSku);
						}
					}
				});
			}
		}
	}


	RecyclerView purchasesRecyclerView;

	/**
	 * Created in onCreateView and destroyed and nulled in onDestroy, so later callbacks must check
	 * it for null.
	 */
	BillingManager billingManager;

	/**
	 * Built at field initialisation with this fragment as its BillingView, so presenter results
	 * come back through the show methods below.
	 */
	BillingPresenter presenter = new BillingPresenterImpl(this);

	AnimationImageButton moreInfoButton;
	TextView licenseTypeTextView;
	TextView expiredDateTextView;
	TextView ownerEmailTextView;
	private TextView errorMessageTextView;
	private LinearLayout statusGroupLayout;

	private TextView billingWaysTextView;

	private TextView emptyLicenseMessageTextView;

	/**
	 * The same list instance the adapter holds and grows in setItems.
	 */
	List<SkuDetails> skuList;

	private AnimationImageButton priceInfoButton;


	/**
	 * Passes the choice to the presenter instead of billing directly; in this class
	 * billingManager.purchase is only called from showLicenseInfo.
	 */
	private void purchaseSku(SkuDetails aDetails)
	{
		presenter.activateLicense(aDetails.getSku(), aDetails.getType());
	}


	/**
	 * Assigns purchasesRecyclerView, so it must run before setupViews sets the layout manager on
	 * it.
	 */
	private void setupRecyclerView()
	{
		purchasesRecyclerView = this.rootView.findViewById(R.id.fragment_license_PurchasesRecyclerView);

		skuList = new ArrayList<>();
		RecyclerView.Adapter<LicenseAdapter.PurchaseViewHolder> adapter = new LicenseAdapter(skuList,
		                                                                                     new OnSkuClickListener()
		                                                                                     {
			                                                                                     @Override
			                                                                                     public void onSkuClick(SkuDetails aSku)
			                                                                                     {
				                                                                                     purchaseSku(aSku);
			                                                                                     }
		                                                                                     });

		purchasesRecyclerView.setAdapter(adapter);
	}


	/**
	 * Needs rootView to be inflated, so it is called from onCreateView. The status group and the
	 * empty message stay hidden until the presenter or the product query reports.
	 */
	private void setupViews()
	{
		setupRecyclerView();

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		purchasesRecyclerView.setLayoutManager(linearLayoutManager);

		moreInfoButton = this.rootView.findViewById(R.id.fragment_license_more_info_button);
		licenseTypeTextView = this.rootView.findViewById(R.id.fragment_license_licenseTypeTextView);
		expiredDateTextView = this.rootView.findViewById(R.id.fragment_license_expiredDateTextView);
		errorMessageTextView = this.rootView.findViewById(R.id.fragment_license_errorMessageTextView);
		statusGroupLayout = this.rootView.findViewById(R.id.fragment_license_statusGroupLinearLayout);
		emptyLicenseMessageTextView = this.rootView.findViewById(R.id.fragment_license_EmptyLicenseMessage);
		ownerEmailTextView = this.rootView.findViewById(R.id.fragment_license_ownerEmailTextView);
		emptyLicenseMessageTextView.setVisibility(View.GONE);
		statusGroupLayout.setVisibility(View.GONE);

		moreInfoButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View aView)
			{
				openPaymentUrl();
			}
		});

		billingWaysTextView = this.rootView.findViewById(R.id.fragment_license_txtBillingWays);
		billingWaysTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				openPaymentUrl();
			}
		});

		priceInfoButton = this.rootView.findViewById(R.id.fragment_license_more_info_about_price);

		priceInfoButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View aView)
			{
				openPricingUrl();
			}
		});
	}


	private void onToggleMenuClick(View anView)
	{
		refreshMainScreen();
	}


	/**
	 * Called from onBillingReady, so the product query runs only after the billing connection is
	 * up.
	 */
	private void refreshLicenses()
	{
		showLoading();
		loadSubscriptions();
	}


	/**
	 * Reads the child keys under the products node once, without live updates; the keys are the
	 * product IDs and their values are ignored. The null check on billingManager covers a fragment
	 * that was destroyed before Firebase answered.
	 */
	private void loadSubscriptions()
	{
		FirebaseDatabase mRootDatabase = FirebaseDatabase.getInstance();
		DatabaseReference productRef = mRootDatabase.getReference("publishLicenses").child("subscriptions/android");

		ValueEventListener valueEventListener = new ValueEventListener()
		{
			@Override
			public void onDataChange(@NonNull DataSnapshot dataSnapshot)
			{
				List<String> productIds = new ArrayList<>();
				for (DataSnapshot child : dataSnapshot.getChildren())
				{
					productIds.add(child.getKey());
				}

				// Leaves a fresh list containing only non-null IDs for the subscription query.
				productIds = filterNonNull(productIds);

				if (billingManager != null)
				{
					billingManager.querySkuDetailsWithListener("subs", productIds,
					                                           BuyLicenseFragment.this);
				}
			}


			@Override
			public void onCancelled(@NonNull DatabaseError databaseError)
			{
			}
		};

		productRef.addListenerForSingleValueEvent(valueEventListener);
	}


	private void openPaymentUrl()
	{
		WebDialog dialog = new WebDialog(getContext(), getString(R.string.payment_url));
		dialog.show();
	}


	private void openPricingUrl()
	{
		WebDialog dialog = new WebDialog(getContext(), getString(R.string.pricing_url));
		dialog.show();
	}


	/**
	 * Always returns a new list; a null input gives an empty list, not null.
	 */
	private List<String> filterNonNull(List<String> aList)
	{
		List<String> list = new ArrayList<>();
		if (aList != null)
		{
			for (String s : aList)
			{
				if (s != null)
				{
					list.add(s);
				}
			}
		}

		return list;
	}


	private void showEmptyState()
	{
		emptyLicenseMessageTextView.setVisibility(View.VISIBLE);
		purchasesRecyclerView.setVisibility(View.GONE);
	}


	/**
	 * Adds to the rows already shown instead of replacing them, then schedules an extra redraw 500
	 * ms later.
	 */
	private void showSkus(List<SkuDetails> skuDetails)
	{
		emptyLicenseMessageTextView.setVisibility(View.GONE);
		purchasesRecyclerView.setVisibility(View.VISIBLE);
		((LicenseAdapter) purchasesRecyclerView.getAdapter()).setItems(skuDetails);
		purchasesRecyclerView.postInvalidateDelayed(500);
	}


	@Override
	protected String getScreenClass()
	{
		return "FragmentBuyLicense";
	}


	/**
	 * Posts its work through TaskExecutor before touching any views. A null or empty result leaves
	 * the rows already shown, and the empty state appears only when the adapter holds no rows at
	 * all. Any exception is logged and dropped.
	 */
	@Override
	public void onSkuDetailsResponse(@NonNull final BillingResult billingResult, @Nullable final List<SkuDetails> skuDetailsList)
	{
		TaskExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					hideLoading2();
					if (skuDetailsList != null && skuDetailsList.size() > 0)
					{
						showSkus(skuDetailsList);
					}

					if (purchasesRecyclerView.getAdapter().getItemCount() <= 0)
					{
						showEmptyState();
					}
				}
				catch (Exception e)
				{
					AppLog.error(e);
				}
			}
		});
	}


	@Override
	public void showNetworkError(int aErrorMessageId)
	{
		new AlertMessageDialog(getContext(), R.string.error, aErrorMessageId).show();
	}


	@Override
	public void onPurchaseConsumed(String aToken, int aResultCode)
	{
		AppLog.debug("Consumption finished. Purchase token: " + aToken + ", result: " + aResultCode);
	}


	/**
	 * Posts hideLoading through TaskExecutor instead of calling it directly.
	 */
	public void hideLoading2()
	{
		TaskExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				hideLoading();
			}
		});
	}


	public void showLoading()
	{
		TaskExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				showContent();
			}
		});
	}


	/**
	 * Entry point for loading products: it depends on billingManager being connected.
	 */
	@Override
	public void onBillingReady()
	{
		refreshLicenses();
	}


	/**
	 * Shows the status group with only the error text visible; the license-type and expiry rows
	 * are hidden.
	 */
	@Override
	public void showLicenseError(int aErrorMessageId)
	{
		statusGroupLayout.setVisibility(View.VISIBLE);
		errorMessageTextView.setVisibility(View.VISIBLE);
		errorMessageTextView.setText(aErrorMessageId);
		licenseTypeTextView.setVisibility(View.GONE);
		expiredDateTextView.setVisibility(View.GONE);
	}


	/**
	 * For each non-null purchase, any SKU prefixed "purchase_" has its purchase token consumed, so
	 * that one-time item can be bought again. Other SKUs, such as subscriptions, are left as they
	 * are. The license is then reloaded so the status reflects the change.
	 */
	@Override
	public void onPurchasesChanged(List<Purchase> purchases)
	{
		for (Purchase p : purchases)
		{
			if (p != null)
			{
				List<String> skuList = p.getSkus();
				if (skuList != null)
				{
					for (String aSkuName : skuList)
					{
						if (aSkuName.startsWith("purchase_"))
						{
							billingManager.consumeAsync(p.getPurchaseToken());
						}
					}
				}
			}
		}

		presenter.loadLicense();
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState)
	{
		// A new BillingManager is made each time the view is created, with this fragment receiving
		// its events.
		billingManager = new BillingManager(getActivity(), this);

		rootView = inflater.inflate(R.layout.fragment_license, container, false);


		setupViews();

		this.rootView.findViewById(R.id.phone_license_toggle_menu).setOnClickListener(aView -> {
			BuyLicenseFragment.this.onToggleMenuClick(aView);
		});

		// Fills the status area through the presenter's BillingView callbacks.
		presenter.loadLicense();

		return this.rootView;
	}


	/**
	 * Releases the billing connection and nulls the field, so a Firebase answer that arrives later
	 * skips the SKU query.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (billingManager != null)
		{
			billingManager.destroy();
			billingManager = null;
		}
	}


	@Override
	public void onResume()
	{
		super.onResume();
	}


	/**
	 * When a purchase is allowed, the email and message strings are passed to
	 * billingManager.purchase unchanged. Otherwise the over-18-month message is shown in the error
	 * dialog.
	 */
	@Override
	public void showLicenseInfo(Boolean canPurchase, String userEmail, String errorMsg)
	{
		if (canPurchase)
		{
			billingManager.purchase(userEmail, errorMsg);
		}
		else
		{
			showNetworkError(R.string.fragment_license_cannot_purchase_over_18_month);
		}
	}


	/**
	 * Shows the status group with the type and owner rows; productId is not displayed.
	 */
	@Override
	public void showBillingInfo(String licenseType, String expiredDate, String productId, String ownerUserName)
	{
		statusGroupLayout.setVisibility(View.VISIBLE);
		errorMessageTextView.setVisibility(View.GONE);
		licenseTypeTextView.setText(String.format(getString(R.string.fragment_license_licenseType), licenseType));
		licenseTypeTextView.setVisibility(View.VISIBLE);
		// Only the exact string "FREE" hides the expiry row; any other type, including null, shows
		// the formatted date.
		if (!"FREE".equals(licenseType))
		{
			expiredDateTextView.setText(String.format(getString(R.string.fragment_license_expiredDate), expiredDate));
			expiredDateTextView.setVisibility(View.VISIBLE);
		}
		else
		{
			expiredDateTextView.setVisibility(View.GONE);
		}

		ownerEmailTextView.setVisibility(View.VISIBLE);
		ownerEmailTextView.setText(String.format(getString(R.string.fragment_license_ownerEmail), ownerUserName));
	}

}
