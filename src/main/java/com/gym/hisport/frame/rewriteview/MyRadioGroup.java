package com.gym.hisport.frame.rewriteview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout that keeps one RadioButton checked. The buttons may be direct children or nested
 * inside child containers.
 */
public class MyRadioGroup extends LinearLayout
{
    // holds the checked id; the selection is empty by default
    private int checkedId = -1;
    // tracks children radio buttons checked state
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    // when true, checkedChangeListener discards events
    private boolean ignoreChecked = false;
    // callback when child radio buttons state changes
    private OnRadioCheckedChangeListener checkedListener;
    // 添加到 group 的radio button 的 组播监听
    private PassThroughHierarchyListener hierarchyListener;

    // /////////////////////////////////////////////////////////////////////////////////////////
    // //////////////////////////////////////////////////////////////////////////////////////////
    // constructor

    public MyRadioGroup(Context context)
    {
        super(context);
        // Only a group created in code is forced vertical; the XML constructor keeps the
        // orientation from the attributes.
        setOrientation(LinearLayout.VERTICAL);
        initListeners();
    }

    public MyRadioGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initListeners();
    }

    // /////////////////////////////////////////////////////////////////////////////////////////
    // //////////////////////////////////////////////////////////////////////////////////////////
    // private method 私有方法

    private void initListeners()
    {
        checkedChangeListener = new CheckedChangeListener();
        hierarchyListener = new PassThroughHierarchyListener();
        // super is called directly because this class's own setOnHierarchyChangeListener only
        // stores a delegate.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    private void setCheckedState(int id, boolean isCheck)
    {
        // findViewById searches the whole subtree, so buttons nested inside containers are found
        // too.
        View checkView = findViewById(id);
        if (checkView != null && checkView instanceof RadioButton)
        {
            ((RadioButton) checkView).setChecked(isCheck);
        }
    }

    /**
     * Notifies on every call, even when id equals the current checkedId.
     */
    private void setCheckedId(int id)
    {
        checkedId = id;
        if (null != checkedListener)
        {
            checkedListener.onCheckedChanged(this, checkedId);
        }
    }

    // 递归查找 组合控件中的 RadioButton
    public RadioButton findRadioButton(ViewGroup group)
    {
        RadioButton rb = null;
        int childs = group.getChildCount();
        for (int i = 0; i < childs; i++)
        {
            if (group.getChildAt(i) instanceof RadioButton)
            {
                rb = (RadioButton) group.getChildAt(i);
                break;
            }
            else if (group.getChildAt(i) instanceof ViewGroup)
            {
                rb = findRadioButton((ViewGroup) group.getChildAt(i));
                if (rb != null)
                    break;
            }
        }
        return rb;
    }

    // /////////////////////////////////////////////////////////////////////////////////////////
    // //////////////////////////////////////////////////////////////////////////////////////////
    // core method 核心方法

    /**
     * 使用本类的 LayoutParams 解析 xml 中的布局参数
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        // Uses this class's LayoutParams, so a missing layout_width or layout_height defaults to
        // WRAP_CONTENT.
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * 检查，添加进来的view 中，是否有RadioButton，有则记录当前选择项
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params)
    {
        // This runs before super.addView, so the new button has no checkedChangeListener yet. The
        // last pre-checked button added wins.
        if (child instanceof RadioButton)
        {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked())
            {
                // ignoreChecked keeps the old button's listener from reacting while that button is
                // unchecked.
                ignoreChecked = true;
                if (checkedId != -1)
                {
                    setCheckedState(checkedId, false);
                }
                ignoreChecked = false;
                // The id is read before onChildViewAdded assigns one. A checked button without an
                // id is therefore recorded as View.NO_ID (-1), which means no selection.
                setCheckedId(button.getId());
            }
        }
        else if (child instanceof ViewGroup)
        {// 添加进来的子View 是个Container ,将递归查找，是否有 RadioButton 在容器中
            RadioButton button = findRadioButton((ViewGroup) child);
            if (button != null && button.isChecked())
            {
                ignoreChecked = true;
                if (checkedId != -1)
                {
                    setCheckedState(checkedId, false);
                }
                ignoreChecked = false;
                setCheckedId(button.getId());
            }
        }

        // Triggers onChildViewAdded, which gives NO_ID buttons a hashCode id and attaches
        // checkedChangeListener.
        super.addView(child, index, params);
    }

    /**
     * 只接收 {@link LayoutParams}
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
    {
        // ViewGroup converts params of any other type through generateLayoutParams.
        return p instanceof LayoutParams;
    }

    /**
     * 默认包装高，宽
     */
    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams()
    {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * -1 when nothing is checked.
     */
    public int getCheckedRadioButtonId()
    {
        return checkedId;
    }

    /**
     * 检查 在xml文件中是否有 android:checked="true" 也就是 checkedId 值不为 -1,有则檫 设置check
     * 
     */
    @Override
    protected void onFinishInflate()
    {
        // By now checkedId reflects the pre-checked buttons that addView saw. The button is
        // checked again with callbacks muted, then the listener is notified once more.
        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != -1)
        {
            ignoreChecked = true;
            setCheckedState(checkedId, true);
            ignoreChecked = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * 用户点击 radio button 时的事件监听， 更改 regroup 中选择项
     */
    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
    {
        /**
         * Reacts to checks and unchecks alike: the button that changed becomes checkedId either
         * way, unless ignoreChecked is set.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            if (!ignoreChecked)
            {
                // The previous button's own callback sees ignoreChecked and returns, so unchecking
                // it does not recurse.
                ignoreChecked = true;

                if (checkedId != -1)
                {
                    setCheckedState(checkedId, false);
                }

                ignoreChecked = false;
                int id = buttonView.getId();
                setCheckedId(id);
            }
        }
    }

    /**
     * <p>
     * This set of layout parameters defaults the width and the height of the children to {@link #WRAP_CONTENT} when
     * they are not specified in the XML file. Otherwise, this class uses the value read from the XML file.
     * </p>
     * 
     * @attr ref android.R.styleable#LinearLayout_Layout_layout_width
     * @attr ref android.R.styleable#LinearLayout_Layout_layout_height
     * @attr ref android.R.styleable#LinearLayout_Layout_layout_weight
     * @attr ref android.R.styleable#LinearLayout_Layout_layout_gravity
     */
    public static class LayoutParams extends LinearLayout.LayoutParams
    {
        /**
         * {@inheritDoc}
         */
        public LayoutParams(Context c, AttributeSet attrs)
        {
            super(c, attrs);
        }

        /**
         * {@inheritDoc}
         */
        public LayoutParams(int w, int h)
        {
            super(w, h);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr)
        {

            // Defaulting to WRAP_CONTENT avoids the exception that getLayoutDimension without a
            // default throws for a missing attribute.
            if (a.hasValue(widthAttr))
            {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            }
            else
            {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr))
            {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            }
            else
            {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * <p>
     * Interface definition for a callback to be invoked when the checked radio button changed in this group.
     * </p>
     */
    public interface OnRadioCheckedChangeListener
    {
        /**
         * <p>
         * Called when the checked radio button has changed.
         * </p>
         * 
         * @param group the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        public void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    /**
     * <p>
     * A pass-through listener acts upon the events and dispatches them to another listener. This allows the radio
     * group to set its own internal hierarchy change
     * listener without preventing the user to setup his.
     * </p>
     */
    private class PassThroughHierarchyListener implements ViewGroup.OnHierarchyChangeListener
    {
        private ViewGroup.OnHierarchyChangeListener delegate;

        /**
         * {@inheritDoc}
         */
        @Override
        public void onChildViewAdded(View parent, View child)
        {
            // Only direct children are wired. A hashCode id is given to buttons without one so
            // that setCheckedState can find them later.
            if (parent == MyRadioGroup.this && child instanceof RadioButton)
            {
                if (child.getId() == View.NO_ID)
                {
                    child.setId(child.hashCode());
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            }
            else if (parent == MyRadioGroup.this && child instanceof ViewGroup)
            {
                RadioButton rb = findRadioButton((ViewGroup) child);
                // A container without a radio button is left unwired.
                if (rb != null && rb.getId() == View.NO_ID)
                {
                    rb.setId(rb.hashCode());
                }
                if (rb != null)
                    rb.setOnCheckedChangeListener(checkedChangeListener);
            }

            // The user's listener runs after this group has wired the child.
            if (delegate != null)
            {
                delegate.onChildViewAdded(parent, child);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onChildViewRemoved(View parent, View child)
        {
            // checkedId is left unchanged, even when the removed button was the checked one.
            if (parent == MyRadioGroup.this && child instanceof RadioButton)
            {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }
            else if (parent == MyRadioGroup.this && child instanceof ViewGroup)
            {
                RadioButton rb = findRadioButton((ViewGroup) child);
                if (rb != null)
                    rb.setOnCheckedChangeListener(null);
            }

            if (delegate != null)
            {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * <p>
     * Sets the listener to be invoked when the selected radio button changed in this group.
     * </p>
     * 
     * @param listener the listener to be invoked on selection changed
     */
    public void setOnCheckedChangeListener(OnRadioCheckedChangeListener listener)
    {
        checkedListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener)
    {
        // the user listener is delegated to our pass-through listener
        hierarchyListener.delegate = listener;
    }
}
