// Stand-in for the app's job-site backend, written from the app's callers. This file: picture
// upload, album list and lock/unlock/delete (view/profile/fragment/ProfileFragment's head photo,
// view/profile/photo/*), and the pictures themselves: GET pic/<id> with the suffixes "_thum" and
// "_small" (scaled copies) or "_standard" (the stored file).
package jobsite;

import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static jobsite.JobSiteServer.fail;
import static jobsite.JobSiteServer.ok;

final class PhotoApi {

    static final List<String> PICTYPES = Arrays.asList("head", "self", "enterprise");

    private final Store s;

    PhotoApi(Store s) {
        this.s = s;
    }

    void register(JobSiteServer srv) {
        srv.route("user/uploadpicture", this::upload);
        srv.route("user/getuserpiclist", this::list);
        srv.route("user/editpicture1", this::edit);
        srv.raw("pic/*", this::picture);
    }

    /** SubmitPhotoParam (multipart): user_id, pictype, lockstate "lock" | "unlock", file part "picture". */
    private JSONObject upload(Req r) {
        Store.User u = s.user(r.get("user_id"));
        if (u == null) return fail(AccountApi.ERR, "用户不存在");
        if (!PICTYPES.contains(r.get("pictype"))) return fail(AccountApi.ERR, "图片类型不正确");
        Req.Part file = r.files.get("picture");
        if (file == null || file.data.length == 0) return fail(AccountApi.ERR, "图片为空");
        Store.Pic p = s.addPic(u.id, r.get("pictype"), file.data);
        p.lockstate = "lock".equals(r.get("lockstate")) ? "1" : "0";
        u.set("updatetime", Store.time(p.created));
        JSONObject o = ok();
        o.put("pic_id", p.id);
        o.put("pic", Store.picUrl(r.base(), p.id));
        return o;
    }

    /** PhotoListParam: user_id (owner), pictype, lockstate "all" | "lock" | "unlock", page_index, countofpage. */
    private JSONObject list(Req r) {
        Store.User u = s.user(r.get("user_id"));
        if (u == null) return fail(AccountApi.ERR, "用户不存在");
        String type = r.get("pictype"), lock = r.get("lockstate");
        List<JSONObject> all = new ArrayList<>();
        for (Store.Pic p : s.pics) {
            if (!p.owner.equals(u.id) || !p.pictype.equals(type)) continue;
            if ("lock".equals(lock) && !"1".equals(p.lockstate) || "unlock".equals(lock) && !"0".equals(p.lockstate)) continue;
            JSONObject o = new JSONObject(true);
            o.put("pic", Store.picUrl(r.base(), p.id));
            o.put("lockstate", p.lockstate);
            o.put("pic_id", p.id);
            all.add(o);
        }
        JSONObject o = Store.listAnswer("pictures", Store.page(all, r, 36), all.size());
        o.put("pictype", type);
        Store.suffixes(o);
        return o;
    }

    /** EditPhotoParam: user_id, pictype, dealtype "lock" | "unlock" | "del", picid. Owner only. */
    private JSONObject edit(Req r) {
        Store.Pic p = s.pic(r.get("picid"));
        if (p == null || !p.owner.equals(r.get("user_id"))) return fail(AccountApi.ERR, "图片不存在");
        String deal = r.get("dealtype");
        if ("lock".equals(deal)) p.lockstate = "1";
        else if ("unlock".equals(deal)) p.lockstate = "0";
        else if ("del".equals(deal)) s.pics.remove(p);
        else return fail(AccountApi.ERR, "未知操作");
        return ok();
    }

    /** GET pic/<id>[_thum | _small | _standard]. */
    private JobSiteServer.Raw picture(Req r) throws IOException {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        int max = 0;
        if (name.endsWith(Store.THUM)) max = 150;
        else if (name.endsWith(Store.SMALL)) max = 320;
        int cut = name.indexOf('_');
        Store.Pic p = s.pic(cut < 0 ? name : name.substring(0, cut));
        if (p == null) return null;
        byte[] data = p.data;
        BufferedImage img = null;
        try {
            if (max > 0) img = ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException | RuntimeException notAnImage) {
            img = null; // served as stored
        }
        if (img != null && Math.max(img.getWidth(), img.getHeight()) > max) {
            double f = (double) max / Math.max(img.getWidth(), img.getHeight());
            int w = Math.max(1, (int) Math.round(img.getWidth() * f)), h = Math.max(1, (int) Math.round(img.getHeight() * f));
            BufferedImage small = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = small.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(img, 0, 0, w, h, java.awt.Color.WHITE, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(small, "jpg", out);
            return new JobSiteServer.Raw("image/jpeg", out.toByteArray());
        }
        return new JobSiteServer.Raw(mime(data), data);
    }

    static String mime(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "image/png";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        return "image/jpeg";
    }
}
