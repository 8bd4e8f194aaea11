#!/usr/bin/env python3
# Drafts plain layouts from the code that inflates them: layouts.py <java root> <pkg dir> <res dir> [--force]
# Each layout gets the views its code looks up (id + type), in a vertical LinearLayout (ScrollView-free).
import re, os, sys, collections
root, pkgdir, res = sys.argv[1], sys.argv[2], sys.argv[3]
force = '--force' in sys.argv
WIDGET = set('TextView EditText ImageView Button ImageButton CheckBox RadioButton RadioGroup Switch ProgressBar SeekBar LinearLayout RelativeLayout FrameLayout ScrollView HorizontalScrollView ListView GridView WebView Space View ViewGroup TableLayout CheckedTextView ViewStub ToggleButton VideoView'.split())
def fq(t, imports, pkg):
    t = t.split('<')[0]
    if t in WIDGET: return 'View' if t == 'ViewGroup' else t
    for i in imports:
        if i.endswith('.' + t):
            if i.startswith('android.widget.') or i.startswith('android.view.') or i.startswith('android.webkit.'): return t
            return i
    # same package class
    for d, _, fs in os.walk(os.path.join(root, pkg.replace('.', '/'))):
        if t + '.java' in fs or t + '.kt' in fs: return pkg + '.' + t
    return None
layouts = collections.OrderedDict()  # name -> OrderedDict id->type
for d, _, fs in os.walk(pkgdir):
    for f in fs:
        if not (f.endswith('.java') or f.endswith('.kt')): continue
        src = open(os.path.join(d, f), encoding='utf-8').read()
        pkg = re.search(r'^package ([\w.]+)', src, re.M).group(1)
        imports = re.findall(r'^import ([\w.]+)', src, re.M)
        decl = {}
        for t, n in re.findall(r'\b([A-Z]\w*(?:<[^>]*>)?)\s+(m?\w+)\s*[;=,)]', src):
            decl.setdefault(n, t)
        for t, ns in re.findall(r'\b([A-Z]\w*(?:<[^>;]*>)?)\s+(\w+(?:\s*,\s*\w+)+)\s*;', src):
            for n in ns.split(','): decl.setdefault(n.strip(), t)
        for n, t in re.findall(r'(?:val|var)\s+(\w+)\s*:\s*([A-Z]\w*)', src): decl.setdefault(n, t)
        lays = re.findall(r'R\.layout\.(\w+)', src)
        if not lays: continue
        primary = lays[0]
        # inflated sub views: var = ...inflate(R.layout.X
        sub = {}
        for v, l in re.findall(r'(\w+)\s*=\s*(?:\(\w+\)\s*)?[\w.()]*?inflate\(\s*R\.layout\.(\w+)', src): sub[v] = l
        for v, l in re.findall(r'(\w+)\s*=\s*[^;]*?setContentView\([^;]*?R\.layout\.(\w+)', src): sub[v] = l
        for l in lays: layouts.setdefault(l, collections.OrderedDict())
        m = re.search(r'super\(\s*R\.layout\.(\w+)', src) or re.search(r'BaseQuickAdapter<[^>]*>\(\s*R\.layout\.(\w+)', src)
        if m:
            for v in ('helper', 'holder', 'baseViewHolder', 'viewHolder'): sub.setdefault(v, m.group(1))
        for rid in re.findall(r'\.(?:replace|add)\(\s*R\.id\.(\w+)', src):
            layouts[primary][rid] = 'FrameLayout'
        for m in re.finditer(r'(?:(\w+)\s*=\s*)?(?:\(\s*(\w+)\s*\)\s*)?(?:(\w+)\s*\.\s*)?(?:findViewById|getView)\s*(?:<(\w+)>)?\(\s*R\.id\.(\w+)\s*\)', src):
            var, cast, recv, gen, rid = m.groups()
            t = gen or cast or (decl.get(var) if var else None)
            if t == 'T' or t is None: t = 'View'
            t = fq(t, imports, pkg) or 'View'
            lay = sub.get(recv, primary) if recv else primary
            ids = layouts.setdefault(lay, collections.OrderedDict())
            if ids.get(rid) in (None, 'View'): ids[rid] = t
        for m in re.finditer(r'\.(setText|setTextColor|setImageResource|setGone|setVisible|addOnClickListener|setBackgroundRes|setImageDrawable)\(\s*R\.id\.(\w+)', src):
            k, rid = m.groups()
            t = 'TextView' if k.startswith('setText') else 'ImageView' if k.startswith('setImage') else 'View'
            ids = layouts[sub.get(m.string[max(0,m.start()-20):m.start()].split()[-1].strip('.'), primary)] if False else layouts[primary]
            rm = re.search(r'(\w+)\s*$', src[max(0, m.start()-40):m.start()])
            if rm and rm.group(1) in sub: ids = layouts[sub[rm.group(1)]]
            if ids.get(rid) in (None, 'View'): ids[rid] = t
        for rid in re.findall(r'R\.id\.(\w+)', src):
            found = any(rid in ids for ids in layouts.values())
            if not found: layouts[primary].setdefault(rid, 'View')
os.makedirs(os.path.join(res, 'layout'), exist_ok=True)
for name, ids in layouts.items():
    p = os.path.join(res, 'layout', name + '.xml')
    if os.path.exists(p) and not force: continue
    out = ['<?xml version="1.0" encoding="utf-8"?>',
           '<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"',
           '    android:layout_width="match_parent"', '    android:layout_height="match_parent"',
           '    android:orientation="vertical">']
    for rid, t in ids.items():
        h = 'wrap_content'
        extra = ''
        if t in ('TextView', 'Button', 'CheckBox', 'EditText', 'RadioButton') or t.endswith('TextView') or t.endswith('Button'):
            extra = ''
        if t.endswith('RecyclerView') or t.endswith('ViewPager') or t in ('WebView',) or t.endswith('PDFView') or t.endswith('SmartRefreshLayout'):
            h = 'wrap_content'
        out.append('    <%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="%s"%s />' % (t, rid, h, extra))
    out.append('</LinearLayout>')
    open(p, 'w', encoding='utf-8').write('\n'.join(out) + '\n')
    print('wrote', name, len(ids))
