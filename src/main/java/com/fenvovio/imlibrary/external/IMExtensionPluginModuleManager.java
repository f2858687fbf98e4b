/*
 * Builds the plugin list for the chat input panel from the type code given at construction; the
 * conversation type passed in is not consulted. Every list starts with picture, capture and red
 * packet. Type 1 adds collect, location, contacts and rank, and type 3 adds collect, location and
 * contacts. Type 4 adds those three plus village party and village activity, and any other code
 * adds transfer and then the three.
 */
package com.fenvovio.imlibrary.external;

import com.fenvovio.imlibrary.plugin.CapturePlugin;
import com.fenvovio.imlibrary.plugin.CollectPlugin;
import com.fenvovio.imlibrary.plugin.ContactsPlugin;
import com.fenvovio.imlibrary.plugin.LocationPlugin;
import com.fenvovio.imlibrary.plugin.PicturePlugin;
import com.fenvovio.imlibrary.plugin.RankPlugin;
import com.fenvovio.imlibrary.plugin.RedPacketPlugin;
import com.fenvovio.imlibrary.plugin.TransferPlugin;
import com.fenvovio.imlibrary.plugin.VillageActivityPlugin;
import com.fenvovio.imlibrary.plugin.VillagePartyPlugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * im底部菜单展示
 */
class IMExtensionPluginModuleManager extends DefaultExtensionModule {

    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final int THREE = 3;
    private static final int FOUR = 4;

    /**
     * The THREE initializer is always overwritten, since the only constructor assigns mType.
     */
    private int mType = THREE;

    public IMExtensionPluginModuleManager(int type) {
        mType = type;
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A fresh list of new plugin objects is built on every call, so instances are never shared
        // between calls.
        List<IPluginModule> list = new ArrayList<>();
        // Plugins appear in the panel in the order they are added.
        list.add(new PicturePlugin());      // 相册
        list.add(new CapturePlugin());      // 拍摄
        list.add(new RedPacketPlugin());    // 红包
        if (mType == ONE) { // 村委
            list.add(new CollectPlugin());
            list.add(new LocationPlugin());
            list.add(new ContactsPlugin());
            list.add(new RankPlugin());     // 等级
        } else if (mType == THREE) { // 邻里帮
            list.add(new CollectPlugin());
            list.add(new LocationPlugin());
            list.add(new ContactsPlugin());
        } else if (mType == FOUR) { // 陌生人
            list.add(new CollectPlugin());
            list.add(new LocationPlugin());
            list.add(new ContactsPlugin());
            list.add(new VillagePartyPlugin()); // 村级党组织切换
            list.add(new VillageActivityPlugin()); // 村级活动切换
        } else { // 物业
            list.add(new TransferPlugin());
            list.add(new CollectPlugin());
            list.add(new LocationPlugin());
            list.add(new ContactsPlugin());
        }
        return list;
    }
}
