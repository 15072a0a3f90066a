/*
 * Binds SelectMenuViewHolder's two views by id when the holder is built and clears them on unbind.
 * Each lookup fails with an error naming the field if the id is missing or the view has another
 * type. unbind works once and throws on a second call.
 */
package com.example.tianheng.tianheng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;

public class SelectMenuAdapter$SelectMenuViewHolder_ViewBinding<T extends SelectMenuAdapter.SelectMenuViewHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public SelectMenuAdapter$SelectMenuViewHolder_ViewBinding(T paramT, View paramView)
  {
    this.target = paramT;
    // findRequiredViewAsType throws IllegalStateException when the view is absent or of the wrong
    // class. The description text names the field in that message.
    paramT.tvTypeItem = ((TextView)Utils.findRequiredViewAsType(paramView, R.id.tv_car_model_item, "field 'tvTypeItem'", TextView.class));
    paramT.relTypeItem = ((RelativeLayout)Utils.findRequiredViewAsType(paramView, R.id.rel_car_model_item, "field 'relTypeItem'", RelativeLayout.class));
  }
  
  @CallSuper
  public void unbind()
  {
    // A null target means unbind has already run.
    Object localObject = this.target;
    if (localObject == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    ((SelectMenuAdapter.SelectMenuViewHolder)localObject).tvTypeItem = null;
    ((SelectMenuAdapter.SelectMenuViewHolder)localObject).relTypeItem = null;
    // The holder's fields are cleared first, and then the binding drops its own reference to the
    // holder.
    this.target = null;
  }
}
