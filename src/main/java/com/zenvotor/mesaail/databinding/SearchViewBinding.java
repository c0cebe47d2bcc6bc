/*
 * Keeps typed references to the search bar views of the search_view layout: the filter button, two
 * card containers and the AppCompat SearchView. inflate builds the layout and passes it to bind.
 * bind looks each child up by ID in order and throws a NullPointerException naming the first one
 * it cannot find. The root ConstraintLayout is exposed both through getRoot and as
 * searchViewContainer.
 */
package com.zenvotor.mesaail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvotor.mesaail.R;

public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView searchContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ConstraintLayout searchViewContainer;

  private SearchViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnFilter,
      @NonNull CardView cardView, @NonNull CardView searchContainer, @NonNull SearchView searchView,
      @NonNull ConstraintLayout searchViewContainer) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.cardView = cardView;
    this.searchContainer = searchContainer;
    this.searchView = searchView;
    this.searchViewContainer = searchViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take the layout params of parent. When an
    // attach is requested, it happens through addView, so bind always receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. For
    // example, if searchView is absent, the message ends with the resource name of
    // R.id.searchView.
    missingId: {
      id = R.id.btnFilter;
      ImageButton btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      CardView searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // searchViewContainer is the root cast to its type, not a searched child; a root of any
      // other type gives ClassCastException.
      ConstraintLayout searchViewContainer = (ConstraintLayout) rootView;

      return new SearchViewBinding((ConstraintLayout) rootView, btnFilter, cardView, searchContainer,
          searchView, searchViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
