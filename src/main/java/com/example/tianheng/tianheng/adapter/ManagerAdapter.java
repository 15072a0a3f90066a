package com.example.tianheng.tianheng.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.SortModel;
import com.example.tianheng.tianheng.util.DensityUtils;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.view.LeftSlideView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * List adapter for rows with a slide-out menu; at most one row's menu is tracked as open.
 */
public class ManagerAdapter extends CommonRecyclerAdapter<SortModel> implements LeftSlideView.IonSlidingButtonListener {
    private LeftSlideView openMenuView = null;
    private SparseBooleanArray selectedItems;

    private OnItemActionListener clickListener;

    private OnItemActionListener settingListener;

    private boolean slideLocked = false;

    public interface OnItemActionListener {
        void onItemClick(View view, int position);

        void onItemSet(View view, int position);

        void onItemDelete(View view, int position);
    }

    public ManagerAdapter(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The context must implement OnItemActionListener, otherwise this cast throws
        // ClassCastException.
        clickListener = settingListener = (OnItemActionListener) context;
        selectedItems = new SparseBooleanArray();
    }

    private boolean isSelected(int position) {
        // Positions never stored read as false.
        return selectedItems.get(position);
    }


    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = mInflater.inflate(R.layout.item_scroll_menu, null);
        return new ManagerViewHolder(contentView);
    }


    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SortModel vo = mList.get(position);
        if (viewHolder instanceof ManagerViewHolder) {
            final ManagerViewHolder holder = (ManagerViewHolder) viewHolder;
            // 绑定数据
            // 1.固定item宽度
            holder.layout_content.getLayoutParams().width = DensityUtils.getScreenWidth(mContext);

            holder.imageView.setSelected(isSelected(position));
            holder.simpleDraweeView.setImageURI(StringUtils.safeImageUrl(vo.getImageurl()));
            holder.nickName.setText(vo.getName());
            holder.bookName.setText(vo.getTelPhone());
            String content = "";
            // Role ids 4 and 9 both show the same label; any other id leaves the label empty.
            switch (vo.getRoleId()) {
                case 1:
                    content = "调度";
                    break;
                case 2:
                    content = "客服";
                    break;
                case 3:
                    content = "运营";
                    break;
                case 4:
                    content = "管理";
                    break;
                case 9:
                    content = "管理";
                    break;
            }
            holder.type.setText(content);

            String auth = "";
            // Status other than 0 or 1 leaves the label empty.
            switch (vo.getStatus()) {
                case 0:
                    auth = "未注册";
                    break;
                case 1:
                    auth = "已注册";
                    break;
            }
            holder.auth.setText(auth);

            holder.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while any menu is open only closes that menu and does not count as an
                    // item click.
                    if (isMenuOpen()) {
                        closeMenu();
                    } else {
                        // Layout position is read at click time, since the bound position can be
                        // stale after items move.
                        int n = holder.getLayoutPosition();
                        clickListener.onItemClick(v, n);
                    }
                }
            });

            // Role 9 is treated as the creator, whose row cannot be edited or deleted.
            final boolean creator = isCreator(vo.getRoleId());

            holder.set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (creator) {
                        Toast.makeText(mContext, "该用户是创建人,不可编辑", Toast.LENGTH_SHORT).show();
                    } else {
                        int n = holder.getLayoutPosition();
                        settingListener.onItemSet(v, n);
                    }
                }
            });

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (creator) {
                        Toast.makeText(mContext, "该用户是创建人,不可删除", Toast.LENGTH_SHORT).show();
                    } else {
                        int n = holder.getLayoutPosition();
                        clickListener.onItemDelete(v, n);
                    }
                }
            });

            // When locked, the row swallows all touches so it cannot slide; when unlocked, a
            // rebound holder gets its slide listener back and stops swallowing touches.
            if (slideLocked) {
                holder.slideView.setSlidingButtonListener(null);
                holder.slideView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            } else {
                holder.slideView.setSlidingButtonListener(ManagerAdapter.this);
                holder.slideView.setOnTouchListener(null);
            }

        }
    }

    private boolean isCreator(int roleId) {
        if (roleId == 9) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the first row whose letters start with the given upper-case letter, or -1 when none
     * do; empty letters would throw.
     */
    public int getPositionForLetter(int letter) {
        for (int i = 0; i < getItemCount(); i++) {
            char firstLetter = mList.get(i).getLetters().toUpperCase().charAt(0);
            if (firstLetter == letter) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public void onMenuIsOpen(View view) {
        openMenuView = (LeftSlideView) view;
    }


    @Override
    public void onDownOrMove(LeftSlideView slideView) {
        //判断当前的状态为展开状态并且触发的view不是之前的view
        if (isMenuOpen() && openMenuView != slideView) {
            closeMenu();
        }
    }

    /**
     * Must only be called while a menu is open, as it dereferences openMenuView directly.
     */
    public void closeMenu() {
        openMenuView.closeMenu();
        openMenuView = null;
        // Rebinds every row so no row is left drawn in the open state.
        notifyDataSetChanged();
    }

    public Boolean isMenuOpen() {
        return (openMenuView != null);
    }

    public void setSlideLocked(boolean slideLocked) {
        this.slideLocked = slideLocked;
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by ButterKnife from the row layout.
     */
    class ManagerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_auth)
        TextView auth;
        @BindView(R.id.tv_delete)
        TextView delete;
        @BindView(R.id.tv_set)
        TextView set;
        @BindView(R.id.rel_select_driver_child)
        RelativeLayout select;
        @BindView(R.id.layout_content)
        LinearLayout layout_content;
        @BindView(R.id.slide_view)
        LeftSlideView slideView;
        @BindView(R.id.image_select_driver_child)
        ImageView imageView;
        @BindView(R.id.sdv_userUrl)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.tv_nickname)
        TextView nickName;
        @BindView(R.id.tv_bookname)
        TextView bookName;
        @BindView(R.id.tv_user_type)
        TextView type;


        public ManagerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The row's root view is expected to be a LeftSlideView; this cast fails for any other
            // layout.
            LeftSlideView slidingButtonView = (LeftSlideView) itemView;
            slidingButtonView.setSlidingButtonListener(ManagerAdapter.this);
        }
    }
}
