#!/usr/bin/env python3
"""Dev-time: find the largest set of first-commit sources that compiles, by removing erroring files
until kotlinc then javac pass. usage: triage.py REPO [candidates-file]
Writes REPO/not-built.txt (all files minus the compiling set). Needs REPO/target from one mvn generate-sources
(AAR classes in target/classes, R in target/generated-sources/aapt) and /tmp/cp.txt (compile class path)."""
import os, re, subprocess, sys, shutil, time
repo = os.path.abspath(sys.argv[1])
src = os.path.join(repo, 'src/main/java')
allfiles = sorted(os.path.relpath(os.path.join(d, f), repo) for d, _, fs in os.walk(src) for f in fs if f.endswith(('.kt', '.java')))
cand = set(allfiles)
if len(sys.argv) > 2:
    cand = set(l.strip() for l in open(sys.argv[2]) if l.strip())
M2 = os.path.expanduser('~/.m2/repository')
kc = open('/tmp/kc/cp.txt').read().strip()
plugin = f'{M2}/org/jetbrains/kotlin/kotlin-compose-compiler-plugin/2.1.20/kotlin-compose-compiler-plugin-2.1.20.jar'
cp = open('/tmp/cp.txt').read().strip() + ':' + os.path.join(repo, 'target/classes')
gen = os.path.join(repo, 'target/generated-sources/aapt')
stubs = os.path.join(repo, 'stubs')
work = '/tmp/tri-' + repo.replace('/', '_')
ERR = re.compile(r'^(?:e: file://)?(\S+?\.(?:kt|java)):\d+(?::\d+)?: error')
JERR = re.compile(r'^(\S+?\.java):\d+: error:')
def rel(p):
    p = os.path.abspath(os.path.join(repo, p))
    return os.path.relpath(p, repo) if p.startswith(repo + '/') else None
it = 0
while True:
    it += 1
    out = os.path.join(work, 'kout'); shutil.rmtree(work, ignore_errors=True); os.makedirs(out)
    files = sorted(cand)
    argf = os.path.join(work, 'args')
    srcs = [os.path.join(repo, f) for f in files] + [gen] + ([stubs] if os.path.isdir(stubs) else [])
    open(argf, 'w').write('\n'.join(srcs))
    t = time.time()
    r = subprocess.run(['java', '-Xmx3g', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
        '-jvm-target', '17', '-Xnullability-annotations=@android.annotation:warn', '-Xplugin=' + plugin, '-nowarn',
        '-cp', cp, '-d', out, '@' + argf], capture_output=True, text=True, cwd=repo)
    open(os.path.join(repo, 'target', f'triage-k{it}.log'), 'w').write(r.stdout + r.stderr)
    bad = set()
    for l in (r.stdout + r.stderr).splitlines():
        m = ERR.match(l)
        if m and rel(m.group(1)) in cand: bad.add(rel(m.group(1)))
    print(f'iter {it}: kotlinc on {len(files)} files, rc {r.returncode}, {len(bad)} erroring, {time.time()-t:.0f}s', flush=True)
    if r.returncode and not bad:
        print((r.stdout + r.stderr)[-3000:]); sys.exit(1)
    if bad:
        cand -= bad; continue
    jfiles = [f for f in files if f.endswith('.java')]
    if not jfiles: break
    jout = os.path.join(work, 'jout'); os.makedirs(jout, exist_ok=True)
    open(argf, 'w').write('\n'.join(os.path.join(repo, f) for f in jfiles))
    gensrcs = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f.endswith('.java')]
    if os.path.isdir(stubs): gensrcs += [os.path.join(d, f) for d, _, fs in os.walk(stubs) for f in fs if f.endswith('.java')]
    open(argf + '2', 'w').write('\n'.join(gensrcs))
    t = time.time()
    r = subprocess.run(['javac', '-J-Xmx4g', '-nowarn', '-Xmaxerrs', '100000', '--release', '17', '-proc:none', '-cp', cp + ':' + out, '-d', jout, '@' + argf, '@' + argf + '2'], capture_output=True, text=True, cwd=repo)
    open(os.path.join(repo, 'target', f'triage-j{it}.log'), 'w').write(r.stdout + r.stderr)
    bad = set()
    for l in (r.stdout + r.stderr).splitlines():
        m = JERR.match(l)
        if m and rel(m.group(1)) in cand: bad.add(rel(m.group(1)))
    print(f'iter {it}: javac on {len(jfiles)} files, rc {r.returncode}, {len(bad)} erroring, {time.time()-t:.0f}s', flush=True)
    if r.returncode and not bad:
        print((r.stdout + r.stderr)[-3000:]); sys.exit(1)
    if not bad: break
    cand -= bad
nb = [f for f in allfiles if f not in cand]
open(os.path.join(repo, 'not-built.txt'), 'w').write(''.join(f + '\n' for f in nb))
print(f'compiles: {len(cand)}; not-built: {len(nb)}')
