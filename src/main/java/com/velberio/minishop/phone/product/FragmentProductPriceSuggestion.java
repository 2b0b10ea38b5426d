/*
 * Fragment that lists the suggested sale prices of one product and lets the user add, edit and
 * delete them. It reads the product id and name from its arguments and asks ProductPresenter for
 * the prices on every resume. The presenter answers through the ProductPriceView methods. A save,
 * a delete or showAttributes makes the fragment request the whole list again. Every error callback
 * goes to onResult. The adapter always reads the salePrices field, which setSalePrices refills in
 * place.
 */
package com.velberio.minishop.phone.product;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.ProductSalePrices;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.uicomponent.button.AnimationImageButton;
import com.velberio.minishop.uicomponent.permission.TextViewSalePrice;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.base.ErrorResponse;
import app.dialog.ProductSalePriceSuggestionDialog;
import app.util3.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentProductPriceSuggestion#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentProductPriceSuggestion extends PhoneBaseFragment implements
		ProductPriceView {

    /**
     * Set from the arguments in onCreate. It stays null when no arguments were given, and is then
     * passed as null to every loadSalePrices call.
     */
    private Long productId;
    private String productName;

	@BindView(R.id.fragment_product_price_suggestion_rcvPriceSuggestionList)
    RecyclerView recyclerViewSuggestionPrices;
	@BindView(R.id.fragment_product_price_suggestion_tvTitle)
	TextView textViewTitle;
	@BindView(R.id.product_price_suggestion_tvEmptyMesasge)
    TextView tvEmptyMessage;
	@BindView(R.id.fragment_product_price_suggestion_btnAdd)
	FloatingActionButton btnAdd;

	/**
	 * Created together with the fragment, with this fragment as its view.
	 */
	private ProductPresenter presenter = new ProductPresenter(this);
	/**
	 * Backing list of the adapter. It is only changed in place, so the adapter and this field
	 * always share one list object.
	 */
	List<ProductSalePrices> salePrices = new ArrayList<>();
	SalePriceSuggestionAdapter adapter = new SalePriceSuggestionAdapter();

	@Override
	protected String getScreenClass() {
		return "FragmentProductPriceSuggestion";
	}

	class SalePriceSuggestioViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.product_price_suggestion_view_item_tvDescription)
		TextView textViewDescription;
		@BindView(R.id.product_price_suggestion_view_item_tvPrice)
		TextViewSalePrice textSalePrice;
		@BindView(R.id.product_price_suggestion_view_item_btnDelete)
		AnimationImageButton btnDelete;

		public SalePriceSuggestioViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	class SalePriceSuggestionAdapter extends RecyclerView.Adapter<SalePriceSuggestioViewHolder> {
		@NonNull
		@Override
		public SalePriceSuggestioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_price_suggestion_recycler_view_item, parent, false);
			return new SalePriceSuggestioViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull SalePriceSuggestioViewHolder holder, int position) {
			// The row's item is captured as final at bind time, so both click handlers act on the
			// item this row showed when bound.
			final ProductSalePrices productSalePrices = salePrices.get(position);
			holder.btnDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDeleteConfirmation(productSalePrices);
				}
			});
			// A tap on the row opens the edit dialog, while the delete button asks for
			// confirmation first.
			holder.itemView.setOnClickListener(view -> onItemClick(productSalePrices, view));
			// The numeric price is turned into text by NumberFormatUtils before display.
			holder.textSalePrice.setText(NumberFormatUtils.formatNumber(productSalePrices.SuggestionPrice));
			holder.textViewDescription.setText(productSalePrices.Description);
		}

		private void onItemClick(ProductSalePrices productSalePrices, View view) {
			showEditDialog(productSalePrices);
		}

		@Override
		public int getItemCount() {
			return salePrices.size();
		}
	}

	private void showDeleteConfirmation(ProductSalePrices productSalePrices) {
		AlertDialog.Builder diaologBuilder = new AlertDialog.Builder(getContext());
		diaologBuilder.setMessage(R.string.fragment_product_sale_price_suggesion_msgConfirmDeiete);
		diaologBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming sends the sale price's Id, not a product id, to
				// presenter.deleteProduct.
				presenter.deleteProduct(productSalePrices.Id);
			}
		});
		// The negative button has no action; the dialog just closes.
		diaologBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		AlertDialog dialog = diaologBuilder.create();
		dialog.show();
	}

	private void showEditDialog(ProductSalePrices productSalePrices) {
		// The edit path passes true and the row's existing item; the add path in btnAddOnclick
		// passes false and null.
		ProductSalePriceSuggestionDialog editDialog = new ProductSalePriceSuggestionDialog(getContext(), productName, true, productSalePrices);
		editDialog.setOnSuggestionSaveListener(new ProductSalePriceSuggestionDialog.OnSuggestionSaveListener() {
			@Override
			public void onSave(ProductSalePrices newSalePrices) {
				// The object returned by the dialog is handed to updateSalePrice unchanged.
				presenter.updateSalePrice(newSalePrices);
			}
		});
		editDialog.show();

	}

	private void showList() {
        tvEmptyMessage.setVisibility(View.GONE);
        recyclerViewSuggestionPrices.setVisibility(View.VISIBLE);
    }

	private void setupRecyclerView() {
		recyclerViewSuggestionPrices.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerViewSuggestionPrices.setAdapter(adapter);
		recyclerViewSuggestionPrices.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Hide the add button while scrolling down, show it again when scrolling up
				if(dy > 5 && btnAdd.isShown()) {
					btnAdd.hide();
				}

				// Scroll steps between -5 and 5 pixels leave the button alone. For example, dy = 3
				// does nothing, and dy = -8 shows a hidden button.
				if(dy < -5 && !btnAdd.isShown()) {
					btnAdd.show();
				}
			}
		});
	}

    private void setSalePrices(List<ProductSalePrices> salePrices2) {
		// Clearing and refilling keeps the list object the adapter holds; notifyDataSetChanged
		// then redraws every row.
		salePrices.clear();
		salePrices.addAll(salePrices2);
		adapter.notifyDataSetChanged();
    }

	public FragmentProductPriceSuggestion() {
		super();
	}


	/**
	 * putLong takes a primitive long, so a null productId here fails with a NullPointerException
	 * on unboxing.
	 */
	public static FragmentProductPriceSuggestion newInstance(Long productId, String productName) {
		FragmentProductPriceSuggestion fragment = new FragmentProductPriceSuggestion();
		Bundle args = new Bundle();
		args.putLong("productId", productId);
		args.putString("productName",productName);
		fragment.setArguments(args);
		return fragment;
	}

	private void showEmptyMessage() {
        tvEmptyMessage.setVisibility(View.VISIBLE);
        recyclerViewSuggestionPrices.setVisibility(View.GONE);
    }


	@Override
	public void showPricesError(ErrorResponse response) {
    	onResult(response);
	}

	@Override
	public void showProductError(ErrorResponse response) {
		onResult(response);
	}

	@Override
	public void showSaveError(ErrorResponse response) {
		onResult(response);
	}

	@Override
	public void showSavedPrice(ProductSalePrices productSalePrices) {
		// The saved item is not inserted locally; the full list is fetched again.
		presenter.loadSalePrices(productId);
	}

	@Override
	public void onProductDeleted() {
		presenter.loadSalePrices(productId);
	}

	@Override
	public void showSalePrices(List<ProductSalePrices> salePrices) {
		// For a null or empty result, only the empty message is shown; salePrices keeps its old
		// items, but the hidden list does not display them.
		if (salePrices == null || salePrices.size()==0) {
			showEmptyMessage();
		} else {
			showList();
			setSalePrices(salePrices);
		}
	}

	@OnClick
    void btnAddOnclick() {
		ProductSalePriceSuggestionDialog dialog = new ProductSalePriceSuggestionDialog(getContext(), productName, false, null);
		dialog.setOnSuggestionSaveListener(new ProductSalePriceSuggestionDialog.OnSuggestionSaveListener() {
			@Override
			public void onSave(ProductSalePrices productSalePrices) {
				// Only Description and SuggestionPrice are copied from the dialog; ProdId comes
				// from this fragment, so the new row belongs to this product.
				ProductSalePrices newSalePrice = new ProductSalePrices();
				newSalePrice.Description = productSalePrices.Description;
				newSalePrice.ProdId = productId;
				newSalePrice.SuggestionPrice = productSalePrices.SuggestionPrice;
				presenter.saveSalePrice(newSalePrice);
			}
		});
		dialog.show();
	}

	@OnClick
	void btnBackOnClick() {
		getActivity().onBackPressed();
	}

	@Override
	public void showAttributes() {
		// This callback also just reloads the sale prices.
		presenter.loadSalePrices(productId);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, productId and productName stay null.
		if (getArguments() != null) {
			productId = getArguments().getLong("productId");
			productName = getArguments().getString("productName");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_product_price_suggestion,
				 container, false);
		// Binding must come before setupRecyclerView and setText, since both use the bound fields.
		ButterKnife.bind(this, rootView);
		setupRecyclerView();
		textViewTitle.setText(productName);
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on each resume keeps the list current after changes made while the fragment
		// was not in front.
		presenter.loadSalePrices(productId);
	}

	@Override
	public void showAttributesError(ErrorResponse response) {
		onResult(response);
	}
}
