#!/usr/bin/env python3
# writes plain bean classes: beans.py <src root> <spec file>; spec lines: "pkg.Class [implements X]: type name, type name"
import sys, os
root, spec = sys.argv[1], sys.argv[2]
def cap(n): return n[0].upper() + n[1:]
for line in open(spec, encoding='utf-8'):
    line = line.strip()
    if not line or line.startswith('#'): continue
    head, fields = line.split(':', 1)
    head = head.strip(); extra = ''
    if ' ' in head: head, extra = head.split(' ', 1)
    pkg, cls = head.rsplit('.', 1)
    fl = [f.strip().rsplit(' ', 1) for f in fields.split(',') if f.strip()]
    imports = set()
    for t, n in fl:
        if 'List<' in t: imports.add('java.util.List')
    imports.add('java.io.Serializable')
    out = ['package %s;' % pkg, '']
    out += ['import %s;' % i for i in sorted(imports)] + ['']
    out.append('public class %s implements Serializable%s {' % (cls, (', ' + extra.replace('implements', '').strip()) if extra else ''))
    out.append('')
    for t, n in fl: out.append('    private %s %s;' % (t, n))
    out.append('')
    for t, n in fl:
        g = ('is' if t == 'boolean' else 'get') + cap(n)
        out += ['    public %s %s() {' % (t, g), '        return %s;' % n, '    }', '',
                '    public void set%s(%s %s) {' % (cap(n), t, n), '        this.%s = %s;' % (n, n), '    }', '']
    out[-1] = '}'
    path = os.path.join(root, pkg.replace('.', '/'), cls + '.java')
    if os.path.exists(path): print('skip existing', path); continue
    open(path, 'w', encoding='utf-8').write('\n'.join(out) + '\n')
    print('wrote', path)
