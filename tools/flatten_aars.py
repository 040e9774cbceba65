#!/usr/bin/env python3
"""Flatten the AAR part of an Android dependency graph for Maven.

Why: Maven never reads Gradle module metadata; AndroidX/Material POMs mix exact ranges ([1.7.6]),
'nearest wins' picks old versions, and some POMs (e.g. material) name AARs without <type>aar</type>,
so Maven looks for .jar files that do not exist. This script resolves like Gradle does
(highest requested version wins, ranges [x] -> x), following only AAR-packaged modules,
and prints a <dependencies> block: every AAR explicitly with <type>aar</type> and exclusions *,
plus every jar those AARs need (left to Maven for their own transitive jars), and the
jar pins for <dependencyManagement>.

usage: flatten_aars.py g:a:v [g:a:v ...]  (the app's direct AndroidX/Google deps)
Needs mvn on PATH; downloads POMs into the local repository through Maven itself.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))

def vkey(v):
    out = []
    for x in re.split(r'[.\-]', v):
        out.append((0, int(x), '') if x.isdigit() else (-1, 0, x))  # qualifiers (alpha/rc) sort before numbers
    return out

def vmax(a, b):
    if a is None: return b
    ka, kb = vkey(a), vkey(b)
    # 1.0 vs 1.0.0: pad with zeros
    n = max(len(ka), len(kb)); ka += [(0, 0, '')] * (n - len(ka)); kb += [(0, 0, '')] * (n - len(kb))
    return a if ka >= kb else b

def pom_path(g, a, v):
    return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')

def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
                   for g, a, v in gavs)
    d = tempfile.mkdtemp()
    open(os.path.join(d, 'pom.xml'), 'w').write(
        '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version>'
        f'<packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    r = subprocess.run(['mvn', '-q', '-B', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'], capture_output=True, text=True)
    if r.returncode and len(gavs) > 1:  # one missing POM fails the batch: fetch one by one
        for x in gavs: fetch([x])

def strip(tag): return tag.split('}')[-1]

def read_pom(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    def txt(el, name, default=None):
        for c in el:
            if strip(c.tag) == name: return (c.text or '').strip()
        return default
    packaging = txt(root, 'packaging', 'jar')
    deps = []
    for c in root:
        if strip(c.tag) != 'dependencies': continue
        for d in c:
            scope = txt(d, 'scope', 'compile')
            if scope not in ('compile', 'runtime') or txt(d, 'optional', 'false') == 'true': continue
            ver = txt(d, 'version')
            if ver is None: continue  # managed by a BOM: leave to Maven
            ver = re.sub(r'^[\[(]([^,\])]+).*$', r'\1', ver)  # [1.7.6] or [1.7.6,) -> 1.7.6
            deps.append((txt(d, 'groupId'), txt(d, 'artifactId'), ver))
    return packaging, deps

# Gradle aligns these families through constraints in its module metadata; Maven cannot see those.
FAMILIES = [r'androidx\.lifecycle:.*', r'androidx\.navigation:.*', r'androidx\.compose\.ui:.*',
            r'androidx\.compose\.foundation:.*', r'androidx\.compose\.animation:.*', r'androidx\.compose\.runtime:.*',
            r'androidx\.compose\.material:material(-android|-ripple.*|-icons.*)?', r'androidx\.compose\.material3:material3(-android)?',
            r'androidx\.activity:.*', r'androidx\.fragment:.*', r'androidx\.savedstate:.*', r'androidx\.emoji2:.*',
            r'androidx\.collection:.*', r'androidx\.annotation:annotation(-jvm)?', r'androidx\.core:core(-ktx)?',
            r'androidx\.room:.*', r'androidx\.paging:.*', r'androidx\.work:.*', r'androidx\.datastore:.*',
            r'androidx\.camera:.*', r'androidx\.arch\.core:.*', r'org\.jetbrains\.kotlinx:kotlinx-coroutines-.*']
# left to the pom (kotlin-stdlib at the compiler's version)
SKIP = [r'org\.jetbrains\.kotlin:kotlin-stdlib.*']

PINS = {}
def align(sel):
    changed = False
    for fam in FAMILIES:
        members = [ga for ga in sel if re.fullmatch(fam, ':'.join(ga))]
        top = None
        for ga in members: top = vmax(top, sel[ga])
        # take the family's top version where that version is served
        fetch([(g, a, top) for g, a in members if sel[(g, a)] != top])
        for ga in members:
            if ga in PINS: continue
            if sel[ga] != top and os.path.exists(pom_path(ga[0], ga[1], top)):
                sel[ga] = top; changed = True
    return changed

def main(roots):
    pins = {tuple(x[:-1].split(':')[:2]): x[:-1].split(':')[2] for x in roots if x.endswith('!')}
    roots = [tuple(x.rstrip('!').split(':')) for x in roots]
    sel = {}
    PINS.update(pins)
    for g, a, v in roots: sel[(g, a)] = vmax(sel.get((g, a)), v)
    while True:
        # walk the graph with the currently selected versions
        seen, order, frontier, packaging, req = set(), [], [k for k in sel if k in {(g, a) for g, a, _ in roots}], {}, {}
        changed = False
        while frontier:
            fetch([(g, a, sel[(g, a)]) for g, a in frontier])
            nxt = []
            for ga in frontier:
                if ga in seen: continue
                seen.add(ga); order.append(ga)
                if not os.path.exists(pom_path(ga[0], ga[1], sel[ga])):
                    sys.exit(f'not served: {ga[0]}:{ga[1]}:{sel[ga]} (choose another version of it or of what needs it)')
                pk, deps = read_pom(ga[0], ga[1], sel[ga])
                packaging[ga] = pk
                if pk != 'aar' and ga not in {(g, a) for g, a, _ in roots}:
                    continue  # a jar: Maven resolves its own jars
                for g, a, v in deps:
                    if any(re.fullmatch(s, f'{g}:{a}') for s in SKIP): continue
                    nv = pins.get((g, a)) or vmax(sel.get((g, a)), v)
                    if nv != sel.get((g, a)):
                        if (g, a) in sel: changed = True
                        sel[(g, a)] = nv
                    if (g, a) not in seen: nxt.append((g, a))
            frontier = list(dict.fromkeys(nxt))
        if align(sel): changed = True
        if not changed: break
    aars = sorted(ga for ga in order if packaging[ga] == 'aar')
    jars = sorted(ga for ga in order if packaging[ga] != 'aar')
    print('<!-- generated by tools/flatten_aars.py: AARs (explicit, exclusions *) -->')
    for g, a in aars:
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{sel[(g,a)]}</version><type>aar</type>'
              '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    print('<!-- jars needed by those AARs (their own transitive jars come through Maven) -->')
    for g, a in jars:
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{sel[(g,a)]}</version></dependency>')

if __name__ == '__main__':
    main(sys.argv[1:])
