#!/usr/bin/env python3
# lists R.<type>.<name> used under a source dir that src/main/res doesn't define: missing_res.py <src dir>
import re, os, sys, glob
refs = set()
for d, _, fs in os.walk(sys.argv[1]):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            s = open(os.path.join(d, f), encoding='utf-8').read()
            refs |= set(re.findall(r'\bR\.(string|color|drawable|mipmap|dimen|style|anim|array|raw|integer|layout|id|font|xml|styleable)\.(\w+)', s))
    for f in fs:
        if f.endswith('.xml') and '/layout' in d:
            pass
defined = set()
for f in glob.glob('src/main/res/values*/*.xml'):
    s = open(f, encoding='utf-8').read()
    for t, n in re.findall(r'<(string|color|dimen|style|array|string-array|integer-array|integer|declare-styleable|item type="id"|bool)\s+name="([^"]+)"', s):
        t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable', 'item type="id"': 'id'}.get(t, t)
        defined.add((t, n.replace('.', '_')))
    for n in re.findall(r'<item\s+name="([^"]+)"\s+type="id"', s): defined.add(('id', n))
    for n in re.findall(r'<attr\s+name="([^"]+)"', s): pass
for f in glob.glob('src/main/res/*/*'):
    t = os.path.basename(os.path.dirname(f)).split('-')[0]
    n = os.path.basename(f).split('.')[0]
    if t != 'values': defined.add((t, n))
    if t == 'layout':
        for i in re.findall(r'@\+id/(\w+)', open(f, encoding='utf-8').read()): defined.add(('id', i))
for t, n in sorted(refs):
    if t == 'styleable':
        base = n
        if not any(('styleable', base[:i]) in defined for i in range(len(base), 0, -1)): print(t, n)
        continue
    if (t, n) not in defined: print(t, n)
