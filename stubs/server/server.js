'use strict';
// Stand-in for the app's API server (ECUrl.URL_ROOT): node's built-in modules only, state in
// memory, loaded at start from seed.json. Usage: node server.js [port] (default 88, on 127.0.0.1).
// Answers are JSON in the field names of the app's response models; request keys are read
// without regard to case (fastjson writes getQQOpenId as "qQOpenId").
const http = require('http'), fs = require('fs'), path = require('path'), crypto = require('crypto');

const FILES = path.join(__dirname, 'files'), UPLOADS = path.join(__dirname, 'uploads');
const SMS = path.join(__dirname, 'sms.txt');
const db = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
const tokens = {}, codes = {}; // token -> user, account -> verification code
let nextUid = Math.max(...db.users.map(u => u.userinfo.UID)) + 1, nextId = 100;
db.users.forEach(u => { u.orderinfo = u.orderinfo || []; });

const COURSE = ['lessonid', 'resourceclassid', 'isboutique', 'lessonname', 'coverurl', 'lessondesc', 'UID', 'isactual',
    'Price', 'orgid', 'studentNumber'];
const CLASSIFY = ['resourceclassid', 'classname', 'parentid', 'status', 'remark'];
const EDIT = {username: 'USER_NAME', sex: 'SEX', mobile: 'MOBIL_NO', email: 'EMAIL', nianling: 0, diqu: 0, xuexiao: 0,
    banji: 0, xuehao: 0, zhuanye: 0, xiangxidizhi: 0}; // userinfo field, or 0 for the studentinfo field of that name
const TYPES = {'.png': 'image/png', '.jpg': 'image/jpeg', '.jpeg': 'image/jpeg', '.mp4': 'video/mp4',
    '.pdf': 'application/pdf', '.apk': 'application/vnd.android.package-archive'};

const ok = o => Object.assign({rst: 200}, o);
const fail = (rst, msg) => ({rst, msg});
const pick = (o, keys) => keys.reduce((r, k) => (r[k] = o[k], r), {});
const now = () => new Date(Date.now() - new Date().getTimezoneOffset() * 60000).toISOString().slice(0, 19).replace('T', ' ');
const course = id => db.courses.find(c => c.lessonid === +id);
const findUser = account => db.users.find(u => u.account === account);
// a full URL on this server, for paths that the app opens as they are (attachments, previews)
const abs = (host, p) => p ? 'http://' + host + p : p;
const login = u => { const t = crypto.randomBytes(16).toString('hex'); tokens[t] = u; return t; };
const auth = f => (b, host) => tokens[b.token] ? f(tokens[b.token], b, host) : fail(401, 'Please log in again');

function walk(list, f) {
    (list || []).forEach(s => { f(s); walk(s.sectionlist, f); });
}

function attachmentOf(id) {
    for (const c of db.courses) {
        const all = [...(c.AttachList || [])];
        walk(c.chapterlist, s => all.push(...(s.AttachList || [])));
        const a = all.find(a => a.attachment_id === id);
        if (a) return {a, c};
    }
}

function detail(c, host) {
    const att = a => Object.assign({}, a, {file_path: abs(host, a.file_path)});
    const sec = s => Object.assign({}, s, {sectionlist: (s.sectionlist || []).map(sec), AttachList: (s.AttachList || []).map(att)});
    return Object.assign(pick(c, COURSE), {TeacherIds: c.TeacherIds, chapterlist: c.chapterlist.map(sec),
        AttachList: (c.AttachList || []).map(att),
        freeBrowserUrl: c.freechapter ? abs(host, '/preview/' + c.freechapter + '?key=freecharpter') : ''});
}

function userDetail(u) {
    const uid = u.userinfo.UID;
    return ok({userinfo: u.userinfo, studentinfo: u.studentinfo, orderinfo: u.orderinfo,
        studentlesson: u.studentlesson.map(l => Object.assign(pick(course(l.lessonid),
            ['lessonid', 'lessonname', 'coverurl', 'lessondesc', 'Price', 'studentNumber']),
            {UID: uid, studentlessonRId: l.studentlessonRId, createtime: l.createtime, orderid: l.orderid || '', orderno: l.orderno || ''})),
        gwc: u.gwc.map(id => Object.assign(pick(course(id), COURSE), {createtime: course(id).createtime})),
        learningprogress: u.learningprogress, discussinfo: u.discussinfo});
}

function lessons(b) {
    const kw = (b.keywords || '').toLowerCase(), cls = +b.resourceclassid || 0, org = +b.orgid || 0;
    const parent = id => (db.categories.find(c => c.resourceclassid === id) || {}).parentid;
    const r = db.courses.filter(c => (!cls || c.resourceclassid === cls || parent(c.resourceclassid) === cls)
        && (!org || c.orgid === org) && c.lessonname.toLowerCase().includes(kw)
        && (b.isboutique !== 'Y' || c.isboutique === 'Y') && (b.isactual !== 'Y' || c.isactual === 'Y')
        && (b.freeprice === 'Y' ? c.Price === 0 : b.freeprice === 'N' ? c.Price > 0 : true));
    const by = {price: (x, y) => x.Price - y.Price, createtime: (x, y) => y.createtime.localeCompare(x.createtime),
        studentNumber: (x, y) => y.studentNumber - x.studentNumber}[b.orderby];
    if (by) r.sort(by);
    const size = +b.pagesize || 10, from = ((+b.pageindex || 1) - 1) * size;
    return r.slice(from, from + size).map(c => pick(c, COURSE));
}

function upload(b, host, raw, type) {
    const m = /boundary=(?:"([^"]+)"|([^;]+))/.exec(type);
    for (const part of m ? raw.toString('latin1').split('--' + (m[1] || m[2])) : []) {
        const i = part.indexOf('\r\n\r\n'), name = i < 0 ? null : /filename="([^"]*)"/.exec(part.slice(0, i));
        if (!name) continue;
        const file = crypto.randomBytes(8).toString('hex') + (path.extname(name[1]) || '.jpg');
        fs.mkdirSync(UPLOADS, {recursive: true});
        fs.writeFileSync(path.join(UPLOADS, file), Buffer.from(part.slice(i + 4, part.length - 2), 'latin1'));
        return ok({url: '/uploads/' + file});
    }
    return fail(400, 'No file in the upload');
}

const routes = {
    '/api/User/Login': b => {
        const u = db.users.find(u => u.account === b.userid && u.password === b.password);
        if (!u) return fail(400, 'Wrong account or password');
        if (b.qqopenid) u.QQOpenId = b.qqopenid;
        if (b.wechatopenid) u.WechatOpenId = b.wechatopenid;
        return ok({token: login(u)});
    },
    '/api/User/AuthLogin': b => {
        const u = db.users.find(u => (b.qqopenid && u.QQOpenId === b.qqopenid)
            || (b.webchatopenid && u.WechatOpenId === b.webchatopenid));
        return u ? ok({token: login(u)}) : fail(404, 'No account is bound to this sign-in: log in with your password first');
    },
    '/api/User/GetCode': b => {
        if (!b.userid) return fail(400, 'The account is empty');
        codes[b.userid] = String(crypto.randomInt(100000, 1000000));
        fs.appendFileSync(SMS, b.userid + ' ' + codes[b.userid] + '\n');
        return ok({});
    },
    '/api/User/Register': b => {
        if (!b.code || codes[b.userid] !== String(b.code)) return fail(400, 'Wrong verification code');
        if (findUser(b.userid)) return fail(400, 'This account is already registered');
        if (!b.password || b.password !== b.confirmpassword) return fail(400, 'The passwords do not match');
        delete codes[b.userid];
        const uid = nextUid++;
        db.users.push({account: b.userid, password: b.password, userinfo: {UID: uid, USER_ID: b.userid, USER_NAME: b.userid,
            DEPT_ID: 1, SEX: '', MOBIL_NO: b.userid, EMAIL: '', PHOTO: '', Is_FreeWatch: false}, studentinfo: {UID: uid, yue: 0},
            studentlesson: [], gwc: [], orderinfo: [], learningprogress: [], discussinfo: []});
        return ok({});
    },
    '/api/User/ForgetPassword': b => {
        if (!b.code || codes[b.userid] !== String(b.code)) return fail(400, 'Wrong verification code');
        const u = findUser(b.userid);
        if (!u) return fail(404, 'No such account');
        delete codes[b.userid];
        u.password = b.pwd;
        return ok({});
    },
    '/api/User/ModifyPassword': auth((u, b) => {
        if (u.password !== b.oldpwd) return fail(400, 'Wrong old password');
        u.password = b.pwd;
        return ok({});
    }),
    '/api/User/GetStudentDetailInfo': auth(userDetail),
    '/api/User/EditUserInfo': auth((u, b) => {
        for (const k in EDIT) if (k in b) (EDIT[k] ? u.userinfo : u.studentinfo)[EDIT[k] || k] = b[k];
        return ok({});
    }),
    '/api/User/UploadPhoto': upload,
    '/api/User/SavePhoto': auth((u, b) => {
        if (!b.url) return fail(400, 'No photo');
        u.userinfo.PHOTO = b.url;
        return ok({});
    }),
    '/api/User/AddGwc': auth((u, b) => {
        if (!course(b.lessonid)) return fail(404, 'No such course');
        if (!u.gwc.includes(+b.lessonid)) u.gwc.push(+b.lessonid);
        return ok({});
    }),
    '/api/User/DelGwc': auth((u, b) => {
        u.gwc = u.gwc.filter(id => id !== +b.lessonid);
        return ok({});
    }),
    '/api/User/BindQRCode': auth((u, b) => {
        const t = db.textbooks.find(t => t.BookGuid === b.bookguid);
        if (!t) return fail(404, 'Unknown textbook code');
        if (!u.studentlesson.some(l => l.lessonid === t.lessonid)) {
            u.studentlesson.push({studentlessonRId: nextId++, lessonid: t.lessonid, createtime: now()});
        }
        return ok({});
    }),
    '/api/User/SaveLearningProgressNew': auth((u, b) => {
        let p = u.learningprogress.find(p => p.lessonid === +b.lessonid);
        if (!p) u.learningprogress.push(p = {id: nextId++, lessonid: +b.lessonid, uid: u.userinfo.UID, createtime: now()});
        p.sectionid = +b.sectionid;
        p.updatetime = now();
        return ok({});
    }),
    '/api/Sys/GetBanners': () => ok({bannerList: db.banners}),
    '/api/Sys/GetResourceClassList': () => ok({ResourceClassList: db.categories.filter(c => c.orgid === 1).map(c => pick(c, CLASSIFY))}),
    '/api/Sys/GetResourceClassListBySchoolId': b => ok({ResourceClassList: db.categories
        .filter(c => c.orgid === +b.schoolid).map(c => pick(c, CLASSIFY))}),
    '/api/Sys/GetHotwords': () => ok({hotwordslist: db.hotwords}),
    '/api/Sys/GetLessonListV2': b => ok({LessonList: lessons(b)}),
    '/api/Sys/GetBoutiqueLessonListV2': () => ok({LessonList: db.courses.filter(c => c.isboutique === 'Y').map(c => pick(c, COURSE))}),
    '/api/Sys/GetLessonNew': (b, host) => {
        const c = course(b.lessonid);
        return c ? ok({lessondetailinfo: detail(c, host)}) : fail(404, 'No such course');
    },
    '/api/Sys/GetLogo': () => ok({Logo: db.logo, VideoLogo: db.videoLogo}),
    '/api/Sys/GetAttachUrlById': (b, host) => {
        if (b.key === 'freecharpter') { // the id is a course's free chapter; its video's path, as PlayActivity takes it
            const c = db.courses.find(c => c.freechapter && String(c.freechapter) === String(b.id));
            let s;
            walk(c && c.chapterlist, x => { if (x.id === c.freechapter) s = x; });
            return s ? ok({AttachUrl: s.sectionattach, LessionId: c.lessonid}) : fail(404, 'No free chapter');
        }
        const p = db.previews.find(p => p.id === b.id && p.attachment_id), f = p && attachmentOf(p.attachment_id);
        return f ? ok({AttachUrl: f.a.file_path, LessionId: f.c.lessonid}) : fail(404, 'No such attachment');
    },
    '/api/Sys/GetSchoolList': () => ok({schoollist: db.schools}),
    '/api/Sys/GetTeacherList': b => ok({TeacherList: String(b.teacherids || '').split(',')
        .map(id => db.teachers.find(t => t.UID === +id)).filter(Boolean)}),
    '/api/Sys/CheckIsNeedUpdate': b => ok({url: +b.versioncode < db.version.versioncode ? db.version.url : ''}),
    '/api/Order/Ordering': auth((u, b) => {
        const cs = String(b.lessionids || '').split(',').filter(Boolean).map(course);
        if (!cs.length || !cs.every(Boolean)) return fail(400, 'No such course');
        const total = Math.round(cs.reduce((s, c) => s + c.Price, 0) * 100) / 100, t = now();
        const o = {orderid: crypto.randomUUID(), orderno: t.replace(/\D/g, '') + nextId++, UID: u.userinfo.UID, paytype: 1,
            paytypename: 'Alipay', status: 0, ordertype: 'lesson', subtotal: total, createtime: t, paytime: '',
            remark: cs.map(c => c.lessonname).join(', ')};
        u.orderinfo.push(o);
        const q = 'app_id=educloud&biz_content=' + encodeURIComponent(JSON.stringify({out_trade_no: o.orderno,
            total_amount: total.toFixed(2), subject: o.remark})) + '&charset=utf-8&method=alipay.trade.app.pay'
            + '&sign_type=HMAC-SHA256&timestamp=' + encodeURIComponent(t) + '&version=1.0';
        return ok({OrderInfo: o, Sign: q + '&sign=' + crypto.createHmac('sha256', 'educloud').update(q).digest('hex')});
    }),
};

const server = http.createServer((req, res) => {
    const chunks = [];
    req.on('data', c => chunks.push(c)).on('end', () => {
        const send = (code, type, body) => {
            res.writeHead(code, {'Content-Type': type, 'Content-Length': Buffer.byteLength(body), 'Connection': 'close'});
            res.end(body);
        };
        const url = new URL(req.url, 'http://localhost'), type = req.headers['content-type'] || '', raw = Buffer.concat(chunks);
        const api = routes[url.pathname];
        try {
            if (api) {
                const s = type.startsWith('multipart/') ? '' : raw.toString('utf8').trim();
                let b = s.startsWith('{') ? JSON.parse(s) : Object.fromEntries(new URLSearchParams(s)); // JSON or form body
                b = Object.fromEntries(Object.entries(b).map(([k, v]) => [k.toLowerCase(), v]));
                return send(200, 'application/json; charset=utf-8', JSON.stringify(api(b, req.headers.host, raw, type)));
            }
            const pv = /preview\/([^/]+)$/.exec(url.pathname); // a QR code's preview URL: the course id, or empty for an attachment
            const p = pv && db.previews.find(p => p.id === decodeURIComponent(pv[1]));
            if (p) return send(200, 'text/plain; charset=utf-8', p.lessonid ? String(p.lessonid) : '');
            const f = /^\/(files|uploads)\/([^/]+)$/.exec(url.pathname);
            const file = f && path.join(f[1] === 'files' ? FILES : UPLOADS, path.basename(decodeURIComponent(f[2])));
            if (file && fs.existsSync(file)) {
                return send(200, TYPES[path.extname(file).toLowerCase()] || 'application/octet-stream', fs.readFileSync(file));
            }
            send(404, 'text/plain', 'Not found');
        } catch (e) {
            console.error(req.url, e);
            send(500, 'text/plain', String(e));
        }
    });
});

const port = +process.argv[2] || 88, host = process.argv[3] || '127.0.0.1';
server.listen(port, host, () => console.log('EduCloud API stand-in listening on http://' + host + ':' + port));
process.on('SIGTERM', () => process.exit(0));
