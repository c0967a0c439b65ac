"""Writes the public.xml that pins the numbers of the committed R.java files (aapt v1 <public>).

Usage: public_xml.py OUT PASS1_R_JAVA RES_DIR... -- COMMITTED_R_JAVA...
Only names that the first aapt pass defined are pinned (aapt v1 refuses a pinned name that is not
defined); every other type of the table gets one pin in a free type slot (slot 0x01 stays empty).
"""
import os, re, sys

def parse_r(path):
    types, cur = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'public static final class (\w+)', line)
        if m:
            cur = types.setdefault(m.group(1), {})
            continue
        m = re.search(r'public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and cur is not None:
            cur[m.group(1)] = int(m.group(2), 0)
    types.pop('styleable', None)
    return types

args = sys.argv[1:]
sep = args.index('--')
out, pass1, res_dirs, committed = args[0], args[1], args[2:sep], args[sep + 1:]
defined = parse_r(pass1)
pinned = {}
for path in committed:
    for t, names in parse_r(path).items():
        pinned.setdefault(t, {}).update(names)
# style names keep their dots in the resources; R spells them with underscores
styles = {}
for d in res_dirs:
    for root, _, files in os.walk(d):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                for n in re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(root, f), encoding='utf-8').read()):
                    styles.setdefault(n.replace('.', '_'), n)
real = lambda t, n: styles.get(n, n) if t == 'style' else n

lines = []
used_types = {v >> 16 & 0xff for names in pinned.values() for v in names.values()}
free_types = [i for i in range(2, 0x40) if i not in used_types]
for t in sorted(defined):
    names = pinned.get(t, {})
    keep = {n: v for n, v in names.items() if n in defined[t]}
    if not keep:
        first = sorted(defined[t])[0]
        if names:
            top = max(names.values())
            keep = {first: top + 1}
        else:
            keep = {first: 0x7f000000 | free_types.pop(0) << 16}
    for n, v in sorted(keep.items(), key=lambda kv: kv[1]):
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, real(t, n), v))
os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
