/*
 * Feeds an ExpandableListView where each group is a DemoExbean and its children are the UserKey
 * entries in its childList. Group rows show two tip texts and a divider above every group except
 * the first. For group keyType 2 they also show an add, share and delete bar whose taps go to
 * OnXianshiLayoutLis. Child rows change their visible views and constraints by the key's own type.
 * For type 2 they show a remaining count, an on/off toggle reported through OnToggleSelect, and a
 * selection tick. add swaps in a new group list, and refresh rebuilds each group by collapsing and
 * expanding it while a message to a main-looper handler calls notifyDataSetChanged.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.valmevio.app.R;
import com.valmevio.app.model.DemoExbean;
import com.valmevio.app.model.UserKey;
import com.valmevio.app.util.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public class KeyManagerAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The group list is held by reference: cleanData clears this same list object, and add
     * replaces it.
     */
    private List<DemoExbean> data;
    private SparseArray<ImageView> mIndicators;
    /**
     * Kept so that refresh can collapse and expand groups after add.
     */
    private ExpandableListView listView;
    private  OnXianshiLayoutLis onXianshiLayoutLis;
    private OnToggleSelect onToggleSelect;

    /**
     * Built on the main looper, so the notifyDataSetChanged it triggers runs on the UI thread.
     */
    private RefreshHandler handler = new RefreshHandler(this, Looper.getMainLooper());

    public void setOnToggleSelect(KeyManagerAdapter.OnToggleSelect onToggleSelect) {
        this.onToggleSelect = onToggleSelect;
    }

    public void setOnXianshiLayoutLis(KeyManagerAdapter.OnXianshiLayoutLis onXianshiLayoutLis) {
        this.onXianshiLayoutLis = onXianshiLayoutLis;
    }

    public KeyManagerAdapter(Context context, List<DemoExbean> data,ExpandableListView listView) {
        this.context = context;
        this.data = data;
        mIndicators=new SparseArray<ImageView>();
        this.listView = listView;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when there are no groups or when a group has no child list, so a group with a
        // null childList is drawn with no children.
        if (data.size() == 0) {
            return 0;
        }
        if (data.get(groupPosition).childList == null ) {
            return 0;
        }
        return data.get(groupPosition).childList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).childList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so an id follows the position rather than the entry.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
    /**
     * The holder is stored in the group view's tag so that reused group rows skip the findViewById
     * calls.
     */
    private static class GroupViewHolder {
        TextView key_tips;
        TextView key_tips2;
        ImageView ivIndicator;
        ImageView delete;
        ImageView share;
        ImageView add;
        LinearLayout handlerLayout;
        View titleView;
    }
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view without a tag was not built by this method, so it is dropped and a fresh
        // row is inflated below instead of failing the cast to GroupViewHolder.
        if (null != convertView && convertView.getTag() == null) {
            convertView = null;
        }
        int groupCount = data.size();

        Logger.e("groupPosition:"+groupPosition);
        // Positions at or beyond the current size skip binding and return convertView as it came
        // in.
        if (groupPosition < groupCount) {
            GroupViewHolder groupViewHolder;
            ConstraintLayout.LayoutParams linearParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptrrv_item, parent, false);
                groupViewHolder = new GroupViewHolder();
                groupViewHolder.key_tips = (TextView) convertView.findViewById(R.id.key_tips);
                groupViewHolder.key_tips2 = (TextView) convertView.findViewById(R.id.key_tips2);
                groupViewHolder.handlerLayout = (LinearLayout) convertView.findViewById(R.id.handle_layout);
                groupViewHolder.add = (ImageView) convertView.findViewById(R.id.add_icon);
                groupViewHolder.share = (ImageView) convertView.findViewById(R.id.share_icon);
                groupViewHolder.delete = (ImageView) convertView.findViewById(R.id.delete_icon);
                groupViewHolder.titleView = convertView.findViewById(R.id.divider_view);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
            mIndicators.put(groupPosition, groupViewHolder.ivIndicator);
            groupViewHolder.key_tips.setText(data.get(groupPosition).tips1);
            groupViewHolder.key_tips2.setText(data.get(groupPosition).tips2);
            // The divider is hidden only above the first group, so it separates consecutive
            // groups.
            if (groupPosition == 0) {
                groupViewHolder.titleView.setVisibility(View.GONE);
            } else {
                groupViewHolder.titleView.setVisibility(View.VISIBLE);
            }
            // keyType 0 and 1 hide the handler bar; keyType 2 shows it and wires its three
            // buttons.
            switch (data.get(groupPosition).keyType){
                case 0:
                    groupViewHolder.handlerLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    groupViewHolder.handlerLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    groupViewHolder.handlerLayout.setVisibility(View.VISIBLE);
                    // Listeners are replaced on each bind so the captured groupPosition is that of
                    // the group now shown in the reused row. The null check means add taps do
                    // nothing while no listener is set.
                    groupViewHolder.add.setOnClickListener(new View.OnClickListener() {//新增
                        @Override
                        public void onClick(View v) {
                            if (onXianshiLayoutLis != null) {
                                onXianshiLayoutLis.addKey(groupPosition);
                            }
                        }
                    });
                    groupViewHolder.share.setOnClickListener(new View.OnClickListener() {//分享
                        @Override
                        public void onClick(View view) {
                            onXianshiLayoutLis.shareKey(groupPosition);
                        }
                    });
                    groupViewHolder.delete.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            onXianshiLayoutLis.deleteKey("");
                        }
                    });
                    break;
            }
        }
        return convertView;
    }
    /**
     * Child holder; baseConstraints is a snapshot of the row's constraints as inflated, taken once
     * per row.
     */
    private static class ChildViewHolder {
        ConstraintLayout rootView;
        TextView name ;
        TextView tips;
        TextView surplus_tips;
        LinearLayout linshi_layout;
        ImageView toggle_img;
        ImageView select_img;

        ImageView img_tips;
        RelativeLayout layout;
        TextView end_time;
        ConstraintSet baseConstraints;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // size is used at the end to give the last child of the group the bottom background.
        final List<UserKey> children = data.get(groupPosition).childList;
        int size = children.size();
        ChildViewHolder childViewHolder;
        UserKey userKey = children.get(childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptrrv_child_item, parent, false);

            childViewHolder = new ChildViewHolder();

            childViewHolder.rootView = (ConstraintLayout) convertView.findViewById(R.id.root_view);
            childViewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            childViewHolder.name = (TextView) convertView.findViewById(R.id.name_text);
            childViewHolder.tips = (TextView) convertView.findViewById(R.id.tips_text);
            childViewHolder.surplus_tips = (TextView) convertView.findViewById(R.id.surplus_tips);
            childViewHolder.linshi_layout = (LinearLayout) convertView.findViewById(R.id.linshi_layout);
            childViewHolder.toggle_img = (ImageView) convertView.findViewById(R.id.toggle_img);
            childViewHolder.select_img = (ImageView) convertView.findViewById(R.id.select_img);
            childViewHolder.img_tips = (ImageView) convertView.findViewById(R.id.img_tips);
            childViewHolder.end_time = (TextView) convertView.findViewById(R.id.end_time);
            // Cloning right after inflation records the layout's own constraints before any bind
            // changes them.
            childViewHolder.baseConstraints = new ConstraintSet();
            childViewHolder.baseConstraints.clone(childViewHolder.rootView);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        childViewHolder.name.setText(userKey.getRoomMsg());
        childViewHolder.tips.setText(userKey.getUserState());
        int imgId = childViewHolder.layout.getId();
        // Restoring the snapshot first undoes the constraint edits that an earlier bind made for a
        // different key type, so each bind starts from the inflated layout.
        childViewHolder.baseConstraints.applyTo(childViewHolder.rootView);
        switch (userKey.getKeyType()) {
            case 0:
                childViewHolder.img_tips.setVisibility(View.VISIBLE);
                childViewHolder.tips.setVisibility(View.VISIBLE);
                childViewHolder.select_img.setVisibility(View.GONE);
                childViewHolder.linshi_layout.setVisibility(View.GONE);
                childViewHolder.end_time.setVisibility(View.GONE);
                // A fresh ConstraintSet holds only what is set on it. Applying it replaces the
                // inner layout's constraints with wrap size and with top and bottom pinned to the
                // parent, which centres it vertically.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.constrainWidth(imgId, ConstraintSet.WRAP_CONTENT);
                constraintSet.constrainHeight(imgId, ConstraintSet.WRAP_CONTENT);
                constraintSet.connect(imgId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(imgId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.applyTo(childViewHolder.rootView);
                break;
            case 1:
                // The name gets wrap size, top and bottom pinned to the parent, and its start tied
                // to the parent start. The second START connect replaces the first and adds a
                // 60-pixel margin.
                ConstraintSet constraintSeta = new ConstraintSet();
                constraintSeta.connect(childViewHolder.name.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                constraintSeta.connect(childViewHolder.name.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,60);
                constraintSeta.constrainWidth(childViewHolder.name.getId(), ConstraintSet.WRAP_CONTENT);
                constraintSeta.constrainHeight(childViewHolder.name.getId(), ConstraintSet.WRAP_CONTENT);
                constraintSeta.connect(childViewHolder.name.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSeta.connect(childViewHolder.name.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSeta.applyTo(childViewHolder.rootView);
                childViewHolder.img_tips.setVisibility(View.VISIBLE);
                childViewHolder.tips.setVisibility(View.VISIBLE);
                childViewHolder.select_img.setVisibility(View.GONE);
                childViewHolder.linshi_layout.setVisibility(View.GONE);
                childViewHolder.end_time.setVisibility(View.GONE);
                break;
            case 2:
                // Type 2 swaps the tip image and state text for the tick, the count area and the
                // end time.
                childViewHolder.select_img.setVisibility(View.VISIBLE);
                childViewHolder.linshi_layout.setVisibility(View.VISIBLE);
                childViewHolder.end_time.setVisibility(View.VISIBLE);

                childViewHolder.img_tips.setVisibility(View.GONE);
                childViewHolder.tips.setVisibility(View.GONE);
                // The value -10001 shows a fixed text with no number. Any other count, including 0
                // and other negatives, follows the "剩余次数为" prefix, so 3 gives "剩余次数为3".
                if (userKey.getCount() == -10001) {//无限制次数
                    childViewHolder.surplus_tips.setText("无限次数");
                } else {
                    int i = userKey.getCount();
                    childViewHolder.surplus_tips.setText("剩余次数为" + i);
                }
                // Only the exact state text "可用" gives the open toggle picture; any other text
                // gives the closed one.
                if (userKey.getUserState().equals("可用")) {
                    childViewHolder.toggle_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.toggle_open));
                } else {
                    childViewHolder.toggle_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.toggle_close));
                }
                // The click reports the key's id rather than its position, and does nothing while
                // no OnToggleSelect is set. The toggle picture itself changes only on a later
                // bind.
                childViewHolder.toggle_img.setOnClickListener(new View.OnClickListener() {//临时密码开关控制
                    @Override
                    public void onClick(View view) {
                        if (onToggleSelect != null) {
                            onToggleSelect.select(userKey.getId());
                        }
                    }
                });
                // The tick mirrors isCk_select; this adapter never changes that flag.
                if (userKey.isCk_select()) {
                    childViewHolder.select_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.cb_select));
                } else {
                    childViewHolder.select_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.cb_unselect));
                }
                break;
        }
        // With 3 children, only childPosition 2 gets list_bottom and the others get list. Both
        // branches set a background because rows are reused across positions.
        if(childPosition == size - 1){
            childViewHolder.rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.list_bottom));
        }else{
            childViewHolder.rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.list));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver click events for every child row.
        return true;
    }

    /**
     * Clears the shared list in place without notifying the list view, so a refresh has to follow
     * before the rows disappear.
     */
    public void cleanData() {
        if (data != null) {
            data.clear();
        }
    }

    //刷新所有主标题
    public void add(List<DemoExbean> subjectList) {
        // Replaces the group list reference rather than appending to it. The sizes before and
        // after are logged, and every group is then refreshed, which leaves all groups expanded.
        Logger.e("data_size_pre:"+data.size());
        this.data = subjectList;
        Logger.e("data_size_after:"+data.size());

        for (int i = 0; i < data.size(); i++) {
            refresh(listView, i);
        }
    }
    /**
     * Handler on the main looper; every message it receives, whatever its content, triggers
     * notifyDataSetChanged on the enclosing adapter.
     */
    private class RefreshHandler extends Handler {
        private WeakReference<KeyManagerAdapter> myWeakPeference = null;
        private RefreshHandler(KeyManagerAdapter myPtrAdapter, Looper mainLooper) {
            super(mainLooper);
            myWeakPeference = new WeakReference(myPtrAdapter);
        }

        public void handleMessage(Message msg) {
            KeyManagerAdapter.this.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    }
    //刷新方法
    public void refresh(ExpandableListView listView, int id){
        // The empty message only queues a notifyDataSetChanged for a later pass of the main loop.
        // Collapsing and then expanding the group right away makes the list rebuild that group's
        // child rows.
        Message m = new Message();
        handler.sendMessage(m);
        listView.collapseGroup(id);
        listView.expandGroup(id);
    }
    /**
     * Receives taps on the group bar: addKey and shareKey get the group position, and deleteKey
     * gets a string id.
     */
    public interface OnXianshiLayoutLis {
        void addKey(int groupPosition);
        void deleteKey(String id);
        void shareKey(int groupPosition);
    }
    /**
     * Receives the id of the key whose toggle was tapped.
     */
    public interface OnToggleSelect {
        void select(String id);
    }
}
