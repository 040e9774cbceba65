#!/usr/bin/env python3
"""Dev-time, after a union merge: drop later duplicates (same kind and name) from src/main/res/values*/*.xml,
and report names defined with different content. usage: dedupe_res.py REPO"""
import sys, os, re, glob
repo = sys.argv[1]
ENTRY = re.compile(r'^(\s*)<(string|color|dimen|bool|integer|item|style|attr|declare-styleable|plurals|string-array|integer-array|array)\b[^>]*?\bname="([^"]+)"(?:[^>]*?\btype="([^"]+)")?', re.M)
for f in sorted(glob.glob(os.path.join(repo, 'src/main/res/values*/*.xml'))):
    lines = open(f).read().split('\n')
    out, seen, skip_until = [], {}, None
    i = 0
    changed = False
    while i < len(lines):
        l = lines[i]
        m = ENTRY.match(l)
        if m:
            tag = m.group(2); key = (tag if tag != 'item' else 'item:' + (m.group(4) or ''), m.group(3))
            # the entry's extent: single line, or until its closing tag
            j = i
            if not re.search(r'/>\s*$|</%s>\s*$' % re.escape(tag), l):
                while j + 1 < len(lines) and not re.search(r'</%s>' % re.escape(tag), lines[j]): j += 1
            block = '\n'.join(lines[i:j + 1])
            if key in seen:
                if seen[key].strip() != block.strip(): print(f'{os.path.relpath(f, repo)}: {key[1]} defined twice with different content; kept the first')
                changed = True
                i = j + 1; continue
            seen[key] = block
            out.extend(lines[i:j + 1]); i = j + 1; continue
        out.append(l); i += 1
    if changed:
        open(f, 'w').write('\n'.join(out)); print('deduped', os.path.relpath(f, repo))
