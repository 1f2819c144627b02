/*
 * Shows an editable list of VisitCreateModel rows. Each row has name, count, phone, car code and
 * remarks fields, a date label, a delete icon and a switch that shows or hides the car code
 * section. The adapter never writes to the list. Each change is reported to onItemClickListener
 * with the row position, and the host must update the model and rebind for the change to show.
 * Text changes are reported only for the field that has focus. This keeps the setText calls made
 * during binding from echoing back as edits. The car code field opens CarKeyboardUtils' keyboard
 * on touch.
 */
package com.valmevio.app.page.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.R;
import com.valmevio.app.model.VisitCreateModel;
import com.valmevio.app.utils.CarKeyboardUtils;
import com.valmevio.app.widget.SwitchView;

import java.util.List;

public class VisitCreateAdapter extends RecyclerView.Adapter<VisitCreateAdapter.ViewHolder> {
    /**
     * The caller's list itself is stored, not a copy, so after the caller changes it and notifies,
     * the next bind reads the new contents.
     */
    List<VisitCreateModel> list;

    Context context;

    /**
     * May be null; the adapter then skips hiding and showing the soft input but still reports taps
     * and focus changes.
     */
    InputMethodManager imm;

    private CarKeyboardUtils carKeyboardUtils;

    Activity activity;

    private onItemClickListener onItemClickListener;

    /**
     * The listener is not passed here; setOnItemClickListener must be called before any row is
     * tapped or edited, because every handler below calls it without a null check.
     */
    public VisitCreateAdapter(List<VisitCreateModel> list, Context context, InputMethodManager imm, Activity activity) {
        this.list = list;
        this.context = context;
        this.imm = imm;
        this.activity = activity;
    }

    public void setOnItemClickListener(VisitCreateAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the item view itself while
        // the parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.visit_create_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Replaced on every bind, so the field holds only the most recently bound row's keyboard
        // helper. The touch handler below reads a local copy made for this row.
        final CarKeyboardUtils rowKeyboardUtils = new CarKeyboardUtils(activity, holder.et_visit_card);
        carKeyboardUtils = rowKeyboardUtils;
        // Switch, mask and card section are set together in both branches because a recycled
        // holder keeps the previous row's state. For example, a row with isInviteWithCar true gets
        // the switch on, the mask gone and the car section visible.
        if (list.get(position).isInviteWithCar()) {
            holder.sv_is.setOpened(true);
            holder.v_visit_mask.setVisibility(View.GONE);
            holder.ll_card.setVisibility(View.VISIBLE);
        } else {
            holder.v_visit_mask.setVisibility(View.VISIBLE);
            holder.ll_card.setVisibility(View.GONE);
            holder.sv_is.setOpened(false);
        }
        // The previous bind's watcher is detached before the setText calls below. Otherwise a
        // still-focused recycled field would report this row's text under the old row's position.
        // Removing a listener that was never added to a field does nothing.
        if (holder.watcher != null) {
            holder.et_visit_name.removeTextChangedListener(holder.watcher);
            holder.et_visit_count.removeTextChangedListener(holder.watcher);
            holder.et_visit_phone.removeTextChangedListener(holder.watcher);
            holder.et_visit_card.removeTextChangedListener(holder.watcher);
            holder.et_visit_remarks.removeTextChangedListener(holder.watcher);
        }
        // All five model strings must be non-null, since the setSelection calls call length() on
        // them. An empty string puts the cursor at 0, and a name "Li" puts it at 2, the end of the
        // text.
        holder.et_visit_card.setText(list.get(position).getInviteCarCode());
        holder.et_visit_name.setText(list.get(position).getInviteName());
        holder.et_visit_phone.setText(list.get(position).getInvitePhone());
        holder.et_visit_count.setText(list.get(position).getInviteNum());
        holder.et_visit_remarks.setText(list.get(position).getInviteRemark());
        holder.tv_visit_time.setText(list.get(position).getInviteDate());
        holder.et_visit_name.setSelection(list.get(position).getInviteName().length());
        holder.et_visit_count.setSelection(list.get(position).getInviteNum().length());
        holder.et_visit_phone.setSelection(list.get(position).getInvitePhone().length());
        holder.et_visit_card.setSelection(list.get(position).getInviteCarCode().length());
        holder.et_visit_remarks.setSelection(list.get(position).getInviteRemark().length());

        // An empty listener still makes the mask clickable, so taps on it are consumed and do
        // nothing.
        holder.v_visit_mask.setOnClickListener((v) -> {
        });

        // position is fixed at this bind; the host should rebind after removing a row so later
        // callbacks carry current positions.
        holder.iv_create_delete.setOnClickListener((v) -> {
            onItemClickListener.onItemDeleteClickListener(v, position);
        });

        // The soft keyboard is dismissed before the host handles the time tap, but only when imm
        // was supplied.
        holder.tv_visit_time.setOnClickListener(v -> {
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            onItemClickListener.onItemTimeClickListener(v, position);
        });
        // The switch only reports the new state here; the car section's visibility changes on the
        // next bind, after the host updates isInviteWithCar.
        holder.sv_is.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                onItemClickListener.onItemStatusClickListener(view, position, true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                onItemClickListener.onItemStatusClickListener(view, position, false);
            }
        });

        // Each touch hides the system keyboard and soft input, then opens the custom keyboard only
        // if it is not already showing. Returning false lets the EditText still take focus and
        // place the cursor.
        holder.et_visit_card.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v == holder.et_visit_card) {
                    rowKeyboardUtils.hideSystemKeyBroad();
                    rowKeyboardUtils.hideSoftInputMethod();
                    if (!rowKeyboardUtils.isShow()) {
                        rowKeyboardUtils.showKeyboard();
                    }
                }
                return false;
            }
        });

        // One watcher is shared by all five fields of this row. It ignores the Editable it
        // receives and reads each focused field directly. Only one view holds focus at a time, so
        // at most one callback fires per change. The car code is reported in upper case, so typed
        // "ab12" reaches the host as "AB12", while the field keeps what was typed.
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                //需要过滤掉setText引起的回调
                if (holder.et_visit_name.hasFocus()) {
                    onItemClickListener.onItemNameClickListener(position, holder.et_visit_name.getText().toString());
                }
                if (holder.et_visit_count.hasFocus()) {
                    onItemClickListener.onItemNumClickListener(position, holder.et_visit_count.getText().toString());
                }
                if (holder.et_visit_phone.hasFocus()) {
                    onItemClickListener.onItemPhoneClickListener(position, holder.et_visit_phone.getText().toString());
                }
                if (holder.et_visit_card.hasFocus()) {
                    onItemClickListener.onItemCardClickListener(position, holder.et_visit_card.getText().toString().toUpperCase());
                }
                if (holder.et_visit_remarks.hasFocus()) {
                    onItemClickListener.onItemRemarksClickListener(position, holder.et_visit_remarks.getText().toString());
                }

            }
        };
        // Kept on the holder so the next bind of this holder can detach it.
        holder.watcher = watcher;
        // A field that already had focus when the row was rebound gets no new focus event, so the
        // watcher is attached here directly.
        if (holder.et_visit_name.hasFocus()) holder.et_visit_name.addTextChangedListener(watcher);
        if (holder.et_visit_count.hasFocus()) holder.et_visit_count.addTextChangedListener(watcher);
        if (holder.et_visit_phone.hasFocus()) holder.et_visit_phone.addTextChangedListener(watcher);
        if (holder.et_visit_card.hasFocus()) holder.et_visit_card.addTextChangedListener(watcher);
        if (holder.et_visit_remarks.hasFocus()) holder.et_visit_remarks.addTextChangedListener(watcher);

        // Gaining focus attaches the watcher, and also shows the soft input when imm is set.
        // Losing focus detaches it, so only the field being edited reports changes. The next four
        // fields repeat this pattern.
        holder.et_visit_name.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (imm != null) {
                    holder.et_visit_name.requestFocus();
                    imm.showSoftInput(holder.et_visit_name, 0);
                }
                holder.et_visit_name.addTextChangedListener(watcher);
            } else {
                holder.et_visit_name.removeTextChangedListener(watcher);
            }
        });

        holder.et_visit_count.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (imm != null) {
                    holder.et_visit_count.requestFocus();
                    imm.showSoftInput(holder.et_visit_count, 0);
                }
                holder.et_visit_count.addTextChangedListener(watcher);
            } else {
                holder.et_visit_count.removeTextChangedListener(watcher);
            }
        });

        holder.et_visit_phone.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (imm != null) {
                    holder.et_visit_phone.requestFocus();
                    imm.showSoftInput(holder.et_visit_phone, 0);
                }
                holder.et_visit_phone.addTextChangedListener(watcher);
            } else {
                holder.et_visit_phone.removeTextChangedListener(watcher);
            }
        });

        // Unlike the touch handler above, this path asks for the system soft input when imm is
        // set.
        holder.et_visit_card.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (imm != null) {
                    holder.et_visit_card.requestFocus();
                    imm.showSoftInput(holder.et_visit_card, 0);
                }
                holder.et_visit_card.addTextChangedListener(watcher);
            } else {
                holder.et_visit_card.removeTextChangedListener(watcher);
            }
        });

        holder.et_visit_remarks.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (imm != null) {
                    holder.et_visit_remarks.requestFocus();
                    imm.showSoftInput(holder.et_visit_remarks, 0);
                }
                holder.et_visit_remarks.addTextChangedListener(watcher);
            } else {
                holder.et_visit_remarks.removeTextChangedListener(watcher);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Besides the row's views, the holder keeps the watcher from its latest bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_create_delete;
        EditText et_visit_name, et_visit_count, et_visit_phone, et_visit_card, et_visit_remarks;

        TextView tv_visit_time;

        SwitchView sv_is;

        TextWatcher watcher;

        LinearLayout ll_card;

        View v_visit_mask;

        public ViewHolder(View view) {
            super(view);
            iv_create_delete = (ImageView) view.findViewById(R.id.iv_create_delete);
            et_visit_name = (EditText) view.findViewById(R.id.et_visit_name);
            et_visit_count = (EditText) view.findViewById(R.id.et_visit_count);
            et_visit_phone = (EditText) view.findViewById(R.id.et_visit_phone);
            et_visit_card = (EditText) view.findViewById(R.id.et_visit_card);
            et_visit_remarks = (EditText) view.findViewById(R.id.et_visit_remarks);
            tv_visit_time = (TextView) view.findViewById(R.id.tv_visit_time);
            sv_is = (SwitchView) view.findViewById(R.id.sv_is);
            v_visit_mask = (View) view.findViewById(R.id.v_visit_mask);
            ll_card = (LinearLayout) view.findViewById(R.id.ll_card);
        }
    }

    /**
     * Positions passed to these callbacks are the ones captured at bind time; the text callbacks
     * carry the field's full current text, not the changed part.
     */
    public interface onItemClickListener {
        void onItemDeleteClickListener(View view, int position);

        void onItemTimeClickListener(View view, int position);

        void onItemStatusClickListener(View view, int position, boolean status);

        void onItemNameClickListener(int position, String str);

        void onItemNumClickListener(int position, String num);

        void onItemPhoneClickListener(int position, String phone);

        void onItemCardClickListener(int position, String card);

        void onItemRemarksClickListener(int position, String remarks);
    }
}
