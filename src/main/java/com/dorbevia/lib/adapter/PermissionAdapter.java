/*
 * Shows one row per PermissionEntity with an icon, a name and a status image. The adapter itself
 * is the click listener of every row. Each bind stores the entity in the row's tag, and onClick
 * reads that tag and forwards it to the optional OnClickListener. The list is held by reference,
 * so callers changing it must notify the adapter.
 */
package com.dorbevia.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.lib.R;
import com.dorbevia.lib.entity.PermissionEntity;
import com.dorbevia.lib.view.CommonTextView;

import java.util.List;

/**
 * 用户开关权限的列表adapter
 */
public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionHolder> implements View.OnClickListener {

    private Context context;
    private List<PermissionEntity> permissionEntities;

    public PermissionAdapter(Context context, List<PermissionEntity> permissionEntities) {
        this.context = context;
        this.permissionEntities = permissionEntities;
    }

    @Override
    public PermissionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated with this constructor's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_permission_values, parent, false);

        // One shared listener serves every row; the bound entity is told apart through the view
        // tag set in onBindViewHolder.
        view.setOnClickListener(this);

        return new PermissionHolder(view);
    }

    @Override
    public void onBindViewHolder(PermissionHolder holder, int position) {
        PermissionEntity permissionEntity = permissionEntities.get(position);
        holder.icon.setImageResource(permissionEntity.getPermissionIcon());
        holder.name.setText(permissionEntity.getPermissionName());
        // A status matching no case leaves the image from whatever entity this recycled row last
        // showed.
        switch (permissionEntity.getPermissionStatus()) {
            case PermissionEntity.NO_AUTHORIZATION:
                holder.status.setImageResource(R.drawable.icon_select_gray);
                break;
            case PermissionEntity.NOT_ALLOWED:
                holder.status.setImageResource(R.drawable.vt_icon_allowed_cancel);
                break;
            case PermissionEntity.ALLOWED:
                holder.status.setImageResource(R.drawable.icon_select_graident);
                break;
        }
        // The tag must be refreshed on every bind, because rows are recycled and onClick relies on
        // it.
        holder.itemView.setTag(permissionEntity);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both yield zero rows.
        if (permissionEntities != null && !permissionEntities.isEmpty()) {
            return permissionEntities.size();
        }
        return 0;
    }


    public class PermissionHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        CommonTextView name;
        ImageView status;

        public PermissionHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.permission_icon);
            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status);
        }
    }

    /**
     * The click is forwarded only when a listener is set. The entity comes from the tag written at
     * bind time.
     */
    @Override
    public void onClick(View v) {
        if (v != null && onClickListener != null) {
            onClickListener.onClickListener((PermissionEntity) v.getTag());
        }
    }
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the PermissionEntity of the tapped row.
     */
    public interface OnClickListener {
        void onClickListener(PermissionEntity permissionEntity);
    }
}
